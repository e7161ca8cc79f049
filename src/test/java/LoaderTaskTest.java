/*
 * Runs LoaderTask on the calling thread and checks the static result it leaves: 0 with texts
 * filled for /texts.txt, and -1 for a missing or malformed resource.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoaderTaskTest {

    @Test
    public void textsFillTheTableAndLeaveResult() {
        LoaderTask.result = 0;
        LoaderTask.sourceText = "/texts.txt";
        new LoaderTask().run();
        assertEquals(0, LoaderTask.result);
        assertEquals("Tell a friend", Util.text(318));
        assertEquals("OK", Util.text(328));
    }

    @Test
    public void missingOrMalformedSourceSetsResultToMinusOne() {
        String[] sources = {"/missing.txt", "/malformed.txt"};
        for (int i = 0; i < sources.length; i++) {
            // result is static, so it is reset before each run.
            LoaderTask.result = 0;
            LoaderTask.sourceText = sources[i];
            new LoaderTask().run();
            assertEquals(sources[i], -1, LoaderTask.result);
        }
    }
}
