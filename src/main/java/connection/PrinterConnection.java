package connection;

/**
 * The open link to a printer; a printer model holds one while it is connected.
 */
public class PrinterConnection {
}
