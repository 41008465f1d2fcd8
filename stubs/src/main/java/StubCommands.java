/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). One group of the commands
 * it serves, such as the product output menu's POM_ commands.
 */
import java.util.Map;

public interface StubCommands
{
    /**
     * @param command the command without its client ID, e.g. "POM_UPDATE"
     * @param data the request's name=value pairs
     * @return the reply body ("Ack|...", "Nak|..." or, for images, "Ak2|..." with every byte as
     *         one ISO-8859-1 character), or null when this group does not serve the command
     */
    String answer( RadarServerStub server, String command, Map<String, String> data );
}
