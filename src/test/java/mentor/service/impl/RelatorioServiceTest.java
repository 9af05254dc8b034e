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

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The reports the screens print: each one compiles, and a listing named by a screen is found on
 * the class path and filled from the records handed to it.
 */
@Order(5)
class RelatorioServiceTest {

    @Test
    void everyReportCompiles() throws Exception {
        List<String> failures = new ArrayList<>();
        List<Path> reports;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/resources/reports"))) {
            reports = files.filter(p -> p.toString().endsWith(".jrxml")).collect(Collectors.toList());
        }
        for (Path report : reports) {
            try {
                JasperCompileManager.compileReport(report.toString());
            } catch (Exception ex) {
                failures.add(report + ": " + ex.getMessage());
            }
        }
        assertTrue(reports.size() > 300, "reports found: " + reports.size());
        assertEquals(List.of(), failures);
    }

    @Test
    void aListingIsFilledFromTheRecordsHandedToIt() throws Exception {
        JasperPrint print = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper",
                new HashMap<>(), List.of(new HashMap<>(), new HashMap<>()), RelatorioService.PDF);
        assertTrue(print.getPages().size() >= 1);
    }
}
