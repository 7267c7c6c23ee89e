/*
 * Command-line demo that takes a file name and a numeric position, prints what three UtilitiesDP
 * queries return for that name, then reads the file named by GetNomeFileTOT starting at that
 * position.
 */
import dp.datavolley.UtilitiesDP;

/**
 * Esempio d'uso di UtilitiesDP, da lanciare dalla cartella del progetto
 * (dove si trova resources/JServlet_option.properties).
 *
 */
public class Esempio {

    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("Uso: java -cp target/classes example/Esempio.java <nome file> <posizione>");
            return;
        }
        String nomeFile = args[0];
        // Integer.valueOf throws NumberFormatException when the second argument is not a whole
        // number.
        Integer posizione = Integer.valueOf(args[1]);
        // Fetched once so the printed name and the file passed to GetContenutoFileTOT are the
        // same.
        String fileTot = UtilitiesDP.GetNomeFileTOT();
        System.out.println("AskFileExists:       " + UtilitiesDP.AskFileExists(nomeFile));
        System.out.println("GetDateOfAFile:      " + UtilitiesDP.GetDateOfAFile(nomeFile));
        System.out.println("GetNomeFileTOT:      " + fileTot);
        System.out.println("GetContenutoFileTOT: " + UtilitiesDP.GetContenutoFileTOT(fileTot, posizione));
    }
}
