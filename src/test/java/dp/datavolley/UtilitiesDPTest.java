package dp.datavolley;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Prove di UtilitiesDP sulla cartella condivisa del file delle impostazioni.
 */
class UtilitiesDPTest {

    private static String cartella;
    private final List<File> creati = new ArrayList<>();

    @BeforeAll
    static void leggiCartella() throws IOException {
        Properties properties = new Properties();
        try (InputStream is = new FileInputStream("resources/JServlet_option.properties")) {
            properties.load(is);
        }
        cartella = properties.getProperty("servlet.pathDVSHARE");
        new File(cartella).mkdirs();
    }

    @AfterEach
    void cancellaFile() {
        for (File f : creati) {
            f.delete();
        }
    }

    private File crea(String nome, String contenuto) throws IOException {
        File file = new File(cartella + nome);
        Files.write(file.toPath(), contenuto.getBytes(StandardCharsets.US_ASCII));
        creati.add(file);
        return file;
    }

    @Test
    void fileEsistente() throws IOException {
        crea("prova.txt", "");
        assertEquals("true", UtilitiesDP.AskFileExists("prova.txt"));
    }

    @Test
    void dataDelFile() throws IOException {
        crea("prova.txt", "").setLastModified(1500000000000L);
        assertEquals("1500000000000", UtilitiesDP.GetDateOfAFile("prova.txt"));
    }

    @Test
    void ultimoFileStatistiche() throws IOException {
        crea("dv3statistics_a.tot", "");
        crea("DV3Statistics_B.tot", "");
        crea("zz.txt", "");
        assertEquals(cartella + "DV3Statistics_B.tot", UtilitiesDP.GetNomeFileTOT());
    }

    @Test
    void contenutoDallaPosizione() throws IOException {
        File file = crea("dati.tot", "xxABCDEFGHIJKLyy");
        assertEquals("33;34;35;36;37;38;39;40;41;42;43;44;",
                UtilitiesDP.GetContenutoFileTOT(file.getPath(), 2));
    }

    @Test
    void nomeFuoriDallaCartellaOMancante() {
        assertEquals("false", UtilitiesDP.AskFileExists("../pom.xml"));
        assertEquals("", UtilitiesDP.GetDateOfAFile("../pom.xml"));
        assertEquals("false", UtilitiesDP.AskFileExists("manca.txt"));
        assertEquals("", UtilitiesDP.GetDateOfAFile("manca.txt"));
    }

    @Test
    void nessunFileStatisticheOFileNonApribile() throws IOException {
        crea("zz.txt", "");
        assertEquals("", UtilitiesDP.GetNomeFileTOT());
        assertEquals("", UtilitiesDP.GetContenutoFileTOT(cartella + "manca.tot", 0));
    }
}
