/*
 * findBem loads one asset by id or through the finder. gerarListagemBens builds an HQL query from
 * flag-driven filters, runs it in the current session and fills the asset listing report with the
 * rows. Any error raised while searching for an asset is logged and rethrown as a general service
 * error.
 */
package mentor.utilities.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.bem.exception.BemNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Finds an asset (bem) by id; a null id opens the finder, and a cancelled finder returns null.
 */
public class BemUtilities {

    private static final TLogger logger = TLogger.get(BemUtilities.class);

    public static Bem findBem(Long identificador) throws BemNotFoundException, ExceptionService {
        Bem bem;
        try {
            if (identificador == null) {
                // Returns at once and skips the not-found check below, so only the lookup by id
                // can raise BemNotFoundException.
                return (Bem) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOBem());
            }
            bem = (Bem) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBem(), identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Bem!");
        }
        if (bem == null) {
            throw new BemNotFoundException("Bem inexistente!");
        }
        return bem;
    }

    /**
     * Lists the assets of the filters that are on (1): purchase date, asset, type of asset and
     * company ranges; components only when exibirComponentes, written off ones only when
     * exibirBaixados; ordered by ordenacao (a property of alias b), after the cost centre when
     * quebraCentroCusto.
     */
    public JasperPrint gerarListagemBens(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarBem, Long bemInicial,
            Long bemFinal, Short filtrarTipoBem, Long tipoBemInicial, Long tipoBemFinal, Short filtrarEmpresa, Long empresaInicial,
            Long empresaFinal, String ordenacao, Short quebraCentroCusto, Short exibirComponentes, Short exibirBaixados,
            Short exibirDepreciados, String fecho) throws ExceptionService {
        // The "1 = 1" condition lets every later filter start with " and", whatever filters are
        // on.
        StringBuilder hql = new StringBuilder("select b from Bem b where 1 = 1");
        // Each name put here matches the one placeholder appended in the same branch, so every
        // parameter in the query text gets bound.
        Map<String, Object> valores = new LinkedHashMap<>();
        if (isSet(filtrarData)) {
            hql.append(" and b.dataCompra between :dataInicial and :dataFinal");
            valores.put("dataInicial", dataInicial);
            valores.put("dataFinal", dataFinal);
        }
        if (isSet(filtrarBem)) {
            hql.append(" and b.identificador between :bemInicial and :bemFinal");
            valores.put("bemInicial", bemInicial);
            valores.put("bemFinal", bemFinal);
        }
        if (isSet(filtrarTipoBem)) {
            hql.append(" and b.tipoBem.identificador between :tipoBemInicial and :tipoBemFinal");
            valores.put("tipoBemInicial", tipoBemInicial);
            valores.put("tipoBemFinal", tipoBemFinal);
        }
        if (isSet(filtrarEmpresa)) {
            hql.append(" and b.empresa.identificador between :empresaInicial and :empresaFinal");
            valores.put("empresaInicial", empresaInicial);
            valores.put("empresaFinal", empresaFinal);
        }
        // A flag other than 1, including null, hides components and keeps only assets with no main
        // asset. Likewise, written-off assets are left out below when any BaixaBem row points to
        // them.
        if (!isSet(exibirComponentes)) {
            hql.append(" and b.bemPrincipal is null");
        }
        if (!isSet(exibirBaixados)) {
            hql.append(" and not exists (select bb.identificador from BaixaBem bb where bb.bem = b)");
        }
        hql.append(" order by ");
        if (isSet(quebraCentroCusto)) {
            // When breaking by cost centre, the cost centre id becomes the first sort key, so each
            // centre's assets come together, ordered by ordenacao within it.
            hql.append("b.centroCusto.identificador, ");
        }
        // ordenacao is used only if it is b followed by one or more dotted property names, such as
        // b.dataCompra or b.tipoBem.identificador. "dataCompra" without the b prefix, or null,
        // falls back to b.identificador.
        hql.append(ordenacao != null && ordenacao.matches("b(\\.\\w+)+") ? ordenacao : "b.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> v : valores.entrySet()) {
            q.setParameter(v.getKey(), v.getValue());
        }
        List bens = q.list();

        HashMap params = new HashMap();
        // params goes to the report-options service with the selected menu node before the
        // listing's own keys are put, so any key it set under one of the names below is
        // overwritten.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        params.put("FILTRAR_DATA", filtrarData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("QUEBRA_CENTRO_CUSTO", quebraCentroCusto);
        params.put("EXIBIR_COMPONENTES", exibirComponentes);
        params.put("EXIBIR_BENS_BAIXADOS", exibirBaixados);
        params.put("EXIBIR_BENS_DEPRECIADOS_TOTALMENTE", exibirDepreciados);
        params.put("FECHO", fecho);
        String path = CoreReportUtil.getPathReports() + File.separator + "patrimonio" + File.separator + "bem"
                + File.separator + "LISTAGEM_BENS.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", bens);
        // The report service receives the path, the parameters and the query rows as its data
        // source, and returns the filled print.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    private static boolean isSet(Short flag) {
        // Only the value 1 counts as on; null, 0 and any other value count as off.
        return flag != null && flag == 1;
    }
}
