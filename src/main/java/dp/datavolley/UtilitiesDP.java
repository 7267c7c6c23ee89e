package dp.datavolley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Metodi di supporto.
 *
 */
public class UtilitiesDP {

    private static volatile Properties properties;

    /**
     * Legge una data modifica del file con un determinato nome.
     *
     * @param Filename nome del file.
     * @return data della modifica.
     */
    public static String GetDateOfAFile(String Filename) {
        String risultato = "";
        setProperties();
        String path = properties.getProperty("servlet.pathDVSHARE", "C:/Data Project/DV-Share/");
        File file = new File(path + Filename);
        if (isInsideFolder(path, file) && file.exists()) {
            risultato = Long.toString(file.lastModified());
        }
        return risultato;
    }

    /**
     * Controlla se un determinato file esiste.
     *
     * @param Filename nome del file.
     * @return true se esiste il file.
     */
    public static String AskFileExists(String Filename) {
        String risultato = "false";
        setProperties();
        String path = properties.getProperty("servlet.pathDVSHARE", "C:/Data Project/DV-Share/");
        File file = new File(path + Filename);
        if (isInsideFolder(path, file) && file.exists()) {
            risultato = "true";
        }
        return risultato;
    }

    /**
     * Verifica che un file si trovi all'interno di una cartella.
     *
     * @param folder percorso della cartella.
     * @param file file da verificare.
     * @return true se il file si trova nella cartella.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = file.getCanonicalFile();
            return target.toPath().startsWith(base.toPath());
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Cerca, tra i file il cui nome contiene "dv3statistics", quello
     * che viene per ultimo in ordine alfabetico (senza distinzione
     * tra maiuscole e minuscole).
     *
     * @return nome del file con percorso, oppure stringa vuota se non trovato.
     */
    public static String GetNomeFileTOT() {
        String namefile = "";
        setProperties();
        String path = properties.getProperty("servlet.pathDVSHARE", "C:/Data Project/DV-Share/");
        File file = new File(path);
        
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.toLowerCase().contains("dv3statistics");
            }
        };
                
        String[] filelist = file.list(filter);
        if (filelist != null) {
            for (String s : filelist) {
                if (s.compareToIgnoreCase(namefile) > 0) {
                    namefile = s;
                }
            }
        }
        if (!namefile.equals("")) {
            namefile = path + namefile;
        }
        return namefile;
    }

    /**
     * Legge parte del contenuto di un determinato file
     * tramite un "seek".
     *
     * @param nomefiletot nome del file con percorso.
     * @param seekposition posizione del seek da cui cominciare a leggere.
     * @return i 12 byte letti, ciascuno diminuito di 32 e seguito da ";".
     */
    public static String GetContenutoFileTOT(String nomefiletot, Integer seekposition) {
        String risultato = "";
        InputStream is = null;
        try {
            is = new FileInputStream(nomefiletot);
        } catch (FileNotFoundException ex) {
            return risultato;
        }
        int carattereLetto;
        int i;
        try {            
            is.skip(seekposition);
        } catch (IOException ex) {
            return risultato;
        }
        for(i=0; i<12; i++){
            try {
                carattereLetto = is.read();
            } catch (IOException ex) {
                return risultato;
            }
            risultato +=(carattereLetto - 32)+";";
        }
        try {
            is.close();
        } catch (IOException ex) {
            Logger.getLogger(UtilitiesDP.class.getName()).log(Level.SEVERE, null, ex);
        }
        return risultato;
    }

 
    /**
     * Inizializza le properties della servlet.
     *
     */
    private static void setProperties() {
        Properties lette = new Properties();
        InputStream is = null;
        try {
            is = new FileInputStream("resources/JServlet_option.properties");
            lette.load(is);
            is.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        properties = lette;
    }
}
