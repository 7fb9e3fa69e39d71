package SOLDATIA.ScreenBuild.utils;

/**
 * Cet objet peut être utilisé n'importe où dans le serveur.
 * pour faciliter les manipulations de caractères
 */

public class Char {

    /**
     * These marks step down by one from 0xFF to 0xF6, so all ten are distinct and each lies in the
     * upper half of the 8-bit range.
     */
    public final static char RM = (char) 0xFF;
    public final static char AM = (char) 0xFE;
    public final static char VM = (char) 0xFD;
    public final static char SVM = (char) 0xFC;
    public final static char TM = (char) 0xFB;
    public final static char AR = (char) 0xFA;
    public final static char NL = (char) 0xF9;
    public final static char SB = (char) 0xF8;
    public final static char DA = (char) 0xF7;
    public final static char NC = (char) 0xF6;
    public final static char ESC = 0x1B;
    public final static char C128 = (char) 0x80;
}
