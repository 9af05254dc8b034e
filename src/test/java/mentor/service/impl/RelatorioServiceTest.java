/*
 * Compiles every report layout found on disk, parses each layout as XML to check where its FECHO
 * parameter is printed, and fills one compiled listing through RelatorioService. The first two
 * tests share reports(), which resolves its relative folder against the working directory, so they
 * need to run from the project root.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The reports the screens print: each one compiles, and a listing named by a screen is found on
 * the class path and filled from the records handed to it.
 */
@Order(5)
class RelatorioServiceTest {

    @Test
    void everyReportCompiles() throws Exception {
        List<String> failures = new ArrayList<>();
        List<Path> reports = reports();
        for (Path report : reports) {
            try {
                // Each compile is caught separately, so a single run reports every broken layout
                // instead of stopping at the first one.
                JasperCompileManager.compileReport(report.toString());
            } catch (Exception ex) {
                failures.add(report + ": " + ex.getMessage());
            }
        }
        // The lower bound keeps the test from passing when the walk finds almost no files, for
        // example from the wrong working directory, which would leave failures empty.
        assertTrue(reports.size() > 300, "reports found: " + reports.size());
        assertEquals(List.of(), failures);
    }

    /**
     * The closing text a screen passes as FECHO (Fecho Relatório) prints whole under the rows: every
     * report that declares it prints it, and not in the page footer, which cannot grow.
     */
    @Test
    void everyReportDeclaringFechoPrintsItOutsideThePageFooter() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Path report : reports()) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(report.toFile());
            NodeList parameters = doc.getElementsByTagName("parameter");
            boolean declares = false;
            for (int i = 0; i < parameters.getLength(); i++) {
                // Uses |= so one matching parameter anywhere in the list keeps declares true.
                declares |= "FECHO".equals(((Element) parameters.item(i)).getAttribute("name"));
            }
            boolean prints = false;
            NodeList expressions = doc.getElementsByTagName("textFieldExpression");
            for (int i = 0; i < expressions.getLength(); i++) {
                org.w3c.dom.Node section = expressions.item(i);
                // Climbs until the parent is the root element, so section becomes a top-level
                // band; for jasperReport/pageFooter/band/textField/textFieldExpression it stops at
                // pageFooter.
                while (section.getParentNode() != doc.getDocumentElement()) {
                    section = section.getParentNode();
                }
                // One FECHO expression outside the page footer is enough, even when another copy
                // sits in the footer.
                prints |= expressions.item(i).getTextContent().contains("$P{FECHO}") && !"pageFooter".equals(section.getNodeName());
            }
            // Reports that never declare FECHO pass whatever they print.
            if (declares && !prints) {
                failures.add(report.toString());
            }
        }
        assertEquals(List.of(), failures);
    }

    /** The .jrxml files under src/main/resources/reports. */
    private static List<Path> reports() throws Exception {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/resources/reports"))) {
            // Files.walk descends into subfolders, and the suffix test also drops the directories
            // it returns.
            return files.filter(p -> p.toString().endsWith(".jrxml")).collect(Collectors.toList());
        }
    }

    @Test
    void aListingIsFilledFromTheRecordsHandedToIt() throws Exception {
        // The records are two empty maps, so the fill runs with no field values, and the test
        // asserts only that at least one page comes out.
        JasperPrint print = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper",
                new HashMap<>(), List.of(new HashMap<>(), new HashMap<>()), RelatorioService.PDF);
        assertTrue(print.getPages().size() >= 1);
    }
}
