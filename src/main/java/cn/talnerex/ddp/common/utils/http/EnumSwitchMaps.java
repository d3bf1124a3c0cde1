/*
 * Builds lookup tables that turn RequestType and QueueAction constants, by ordinal, into the case
 * numbers 1 to 4 and 1 to 2 for switching on these enums. Each store sits in a NoSuchFieldError
 * catch, so a missing constant leaves its slot at 0. Constants not listed, such as GET_SIZE, also
 * read as 0.
 */
package cn.talnerex.ddp.common.utils.http;

final class EnumSwitchMaps
{
    static final int[] requestTypeMap;
    static final int[] queueActionMap;

    static
    {
        requestTypeMap = new int[RequestType.values().length];

        try
        {
            requestTypeMap[RequestType.GET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            requestTypeMap[RequestType.POST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            requestTypeMap[RequestType.UPLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            requestTypeMap[RequestType.DOWNLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        queueActionMap = new int[QueueAction.values().length];

        try {
            queueActionMap[QueueAction.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            queueActionMap[QueueAction.SUBTRACTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
