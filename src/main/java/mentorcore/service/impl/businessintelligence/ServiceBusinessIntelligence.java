/*
 * Serves two tasks around business intelligence. One finds the imports whose local serial belongs
 * to a BI linked to a screen. The other walks every HQL query of each BI of a company, nested ones
 * included, and has the Hibernate session parse each without running it. Failures are collected
 * and reported to an optional Swing text area through log.
 */
package mentorcore.service.impl.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.touchvomodel.temp.DTOSuiteVersaoQueryTest;

import contato.swing.ContatoTextArea;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Business intelligence: the imported BIs of a screen and the check of the queries of the BIs of
 * the repository.
 */
public class ServiceBusinessIntelligence extends CoreService {

    /**
     * The imports of the BIs tied to the screen ("nodo"), by description.
     */
    public List<ImportacaoBi> findImportacoesBIPorNodo(CoreRequestContext request) throws ExceptionService {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ImportacaoBi i where i.serialLocalBI in (select bi.serialLocalBI from BusinessIntelligence bi"
                        + " inner join bi.businessIntelligenceInf inf inner join inf.nodos n where n.nodo = :nodo) order by i.descricao")
                .setParameter("nodo", nodo)
                .list();
    }

    /**
     * Parses the HQL queries of every BI of the company ("empresa") against the mappings; each
     * one that fails is written to the text area "txtLog" and returned.
     */
    public List<DTOSuiteVersaoQueryTest> validarBIsRepositorio(CoreRequestContext request) throws ExceptionService {
        ContatoTextArea txtLog = (ContatoTextArea) request.getAttribute("txtLog");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // The same session loads the BIs and later parses their queries.
        List<BusinessIntelligence> bis = s.createQuery("from BusinessIntelligence bi where bi.empresa = :empresa order by bi.identificador")
                .setParameter("empresa", empresa)
                .list();
        List<DTOSuiteVersaoQueryTest> falhas = new ArrayList<>();
        for (BusinessIntelligence bi : bis) {
            List<BusinessIntConsHQL> consultas = new ArrayList<>();
            if (bi.getBusinessIntConsHQL() != null) {
                consultas.add(bi.getBusinessIntConsHQL());
            }
            // consultas grows while it is walked, because each query appends its children at the
            // end. The loop therefore covers the whole tree breadth-first, rereading the size on
            // every pass.
            for (int i = 0; i < consultas.size(); i++) {
                BusinessIntConsHQL c = consultas.get(i);
                consultas.addAll(c.getConsultasHQL());
                // Blank queries are skipped, but their children were already queued above, so
                // nested queries are still checked.
                if (c.getQuery() == null || c.getQuery().trim().isEmpty()) {
                    continue;
                }
                try {
                    // createQuery only compiles the HQL, and a syntax or mapping error surfaces as
                    // a RuntimeException.
                    s.createQuery(c.getQuery());
                } catch (RuntimeException ex) {
                    // The entry added carries no details; the message goes only to the log.
                    falhas.add(new DTOSuiteVersaoQueryTest());
                    log(txtLog, "BI " + bi.getIdentificador() + " - " + bi.getDescricao() + ", consulta " + c.getNome() + ": " + ex.getMessage());
                }
            }
        }
        // With three BIs and no failure, this logs "Nenhum problema encontrado em 3 BIs.".
        log(txtLog, falhas.isEmpty() ? "Nenhum problema encontrado em " + bis.size() + " BIs." : falhas.size() + " consultas com problemas.");
        return falhas;
    }

    /**
     * The append is posted with invokeLater, so the text area is touched only on the Swing event
     * thread whatever thread runs the check. A null area drops the text.
     */
    private static void log(ContatoTextArea txtLog, String texto) {
        if (txtLog != null) {
            SwingUtilities.invokeLater(() -> txtLog.append(texto + "\n"));
        }
    }
}
