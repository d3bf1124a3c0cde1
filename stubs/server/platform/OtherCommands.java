package platform;

/** The platform server stand-in's commands of one area (see PlatformServer). */
final class OtherCommands {

    static void register(PlatformServer s) {
    }
}
