package platform;

/** The platform server stand-in's commands of one area (see PlatformServer). */
final class MoreCommands {

    static void register(PlatformServer s) {
    }
}
