/*
 * JUnit 5 tests that create real files in the shared folder named by servlet.pathDVSHARE, call
 * UtilitiesDP on them and compare the returned strings. A one-time setup reads the folder from the
 * properties file and creates it. The crea helper writes each file and records it so it is deleted
 * after that test. Names are joined to the folder by plain concatenation, so the property value
 * must end with a path separator.
 */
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
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Prove di UtilitiesDP sulla cartella condivisa del file delle impostazioni.
 */
class UtilitiesDPTest {

    private static String cartella;
    /**
     * Each test gets its own instance under JUnit's default lifecycle, so this list holds only the
     * current test's files.
     */
    private final List<File> creati = new ArrayList<>();

    @BeforeAll
    static void leggiCartella() throws IOException {
        Properties properties = new Properties();
        try (InputStream is = new FileInputStream("resources/JServlet_option.properties")) {
            properties.load(is);
        }
        cartella = properties.getProperty("servlet.pathDVSHARE");
        // Ensures the folder exists before any test writes into it; mkdirs does nothing if it is
        // already there.
        new File(cartella).mkdirs();
    }

    @AfterEach
    void cancellaFile() {
        for (File f : creati) {
            // The result of delete is ignored, so a file that cannot be removed stays without
            // failing the test.
            f.delete();
        }
    }

    private File crea(String nome, String contenuto) throws IOException {
        File file = new File(cartella + nome);
        // Bytes are written as US-ASCII, so each character in the content becomes exactly one
        // byte.
        Files.write(file.toPath(), contenuto.getBytes(StandardCharsets.US_ASCII));
        creati.add(file);
        return file;
    }

    @Test
    void fileEsistente() throws IOException, InterruptedException {
        crea("test_prova.txt", "");
        assertEquals("true", UtilitiesDP.AskFileExists("test_prova.txt"));
        // richieste concorrenti: nessuna deve usare la cartella predefinita
        AtomicInteger sbagliate = new AtomicInteger();
        Thread[] richieste = new Thread[4];
        for (int k = 0; k < richieste.length; k++) {
            richieste[k] = new Thread(() -> {
                // Four threads times 500 calls make 2000 lookups, and every one must find the
                // file.
                for (int i = 0; i < 500; i++) {
                    if (!"true".equals(UtilitiesDP.AskFileExists("test_prova.txt"))) {
                        sbagliate.incrementAndGet();
                    }
                }
            });
            richieste[k].start();
        }
        for (Thread richiesta : richieste) {
            richiesta.join();
        }
        assertEquals(0, sbagliate.get());
    }

    @Test
    void dataDelFile() throws IOException {
        crea("test_prova.txt", "").setLastModified(1500000000000L);
        // The timestamp is set in milliseconds and expected back as the same decimal number in
        // text.
        assertEquals("1500000000000", UtilitiesDP.GetDateOfAFile("test_prova.txt"));
    }

    @Test
    void ultimoFileStatistiche() throws IOException {
        crea("test_dv3statistics_a.tot", "");
        crea("TEST_DV3Statistics_B.tot", "");
        crea("test_zz.txt", "");
        // Expects the upper-case B file, not the lower-case a file, and the .txt file must not be
        // picked.
        assertEquals(cartella + "TEST_DV3Statistics_B.tot", UtilitiesDP.GetNomeFileTOT());
    }

    @Test
    void contenutoDallaPosizione() throws IOException {
        File file = crea("test_dati.tot", "xxABCDEFGHIJKLyy");
        // Skipping the two leading x bytes leaves twelve letters A through L, matched by twelve
        // numbers; the trailing yy gives none.
        assertEquals("33;34;35;36;37;38;39;40;41;42;43;44;",
                UtilitiesDP.GetContenutoFileTOT(file.getPath(), 2));
    }

    @Test
    void nomeFuoriDallaCartellaOMancante() {
        // A name that climbs out of the folder with ../ must be treated like a missing file.
        assertEquals("false", UtilitiesDP.AskFileExists("../pom.xml"));
        assertEquals("", UtilitiesDP.GetDateOfAFile("../pom.xml"));
        assertEquals("false", UtilitiesDP.AskFileExists("test_manca.txt"));
        assertEquals("", UtilitiesDP.GetDateOfAFile("test_manca.txt"));
    }

    @Test
    void nessunFileStatisticheOFileNonApribile() throws IOException {
        crea("test_zz.txt", "");
        assertEquals("", UtilitiesDP.GetNomeFileTOT());
        assertEquals("", UtilitiesDP.GetContenutoFileTOT(cartella + "test_manca.tot", 0));
    }
}
