/*
 * Handles saving, deleting, packing-list printing and volume lookup for shipments (Expedicao) from
 * a request context. Saving can first save the linked order through the order service when origin
 * is 0. It then wires the shipment into its order and its own invoice before persisting it.
 * Deleting detaches every packing record before removing the shipment, and report output goes
 * through RelatorioService.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ExpedicaoService extends Service {

    private static final TLogger logger = TLogger.get(ExpedicaoService.class);

    /**
     * Each constant value matches the name of a public method below.
     */
    public static final String SALVAR_EXPEDICAO = "salvarExpedicao";
    public static final String IMPRIMIR_ROMANEIO = "imprimirRomaneio";
    public static final String GET_VOLUME_TOTAL_EXPEDICAO = "getVolumeTotalExpedicao";
    public static final String EXCLUIR_EXPEDICAO = "excluirExpedicao";

    public Object salvarExpedicao(CoreRequestContext cRequest) throws ExceptionService, ExceptionDatabase {
        Expedicao expedicao = (Expedicao) cRequest.getAttribute("expedicao");
        Short origem = (Short) cRequest.getAttribute("origem");
        // Only when origin equals 0 is the order saved first, using the same context with the
        // order placed under "pedido"; any other origin skips that step.
        if (ToolMethods.isEquals(origem, (short) 0)) {
            cRequest.setAttribute("pedido", expedicao.getPedido());
            ServiceFactory.getServicePedido().salvarPedido(cRequest);
        }
        // Both sides of each association are set in memory before the single saveOrUpdate, so the
        // order's shipment list and the invoice both reference this shipment.
        if (expedicao.getPedido() != null) {
            expedicao.getPedido().getExpedicao().add(expedicao);
        }
        if (expedicao.getNotaFiscalPropria() != null) {
            expedicao.getNotaFiscalPropria().setExpedicao(expedicao);
        }

        // Returns the instance that saveOrUpdate gives back, not the one read from the context.
        expedicao = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicao);
        return expedicao;
    }

    public Object imprimirRomaneio(CoreRequestContext cRequest) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        HashMap parametros = (HashMap) cRequest.getAttribute("PARAMETRO");
        // Fills the romaneio report from the "PARAMETRO" map and exports it with mode 7; the
        // method returns true once the export call returns.
        JasperPrint jp = RelatorioService.getJasperPrintSQL(CoreReportUtil.getPathOutros() + "OUTROS_ROMANEIO_EXPEDICAO.jasper", parametros);
        RelatorioService.export(7, jp);
        return true;
    }

    public Object getVolumeTotalExpedicao(CoreRequestContext cRequest) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) cRequest.getAttribute("notaPropria");
        return DAOFactory.getInstance().getExpedicaoDAO().getVolumeTotalExpedicao(notaPropria);
    }

    public Boolean excluirExpedicao(CoreRequestContext cRequest) throws ExceptionService, ExceptionDatabase {

        Expedicao expedicao = (Expedicao) cRequest.getAttribute("expedicao");

        List<PackingEmbalagemProducaoOS> packings = expedicao.getPackingEmbalagemProducaoOS();

        // Each packing has its shipment reference cleared and is saved one by one, so no packing
        // still points at the shipment deleted below. An empty list skips straight to the delete,
        // but the list itself must be non-null.
        for (PackingEmbalagemProducaoOS packing : packings) {

            packing.setExpedicao(null);

            DAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS().saveOrUpdate(packing);

        }

        // The collection is replaced with an empty list so that the entity being deleted no longer
        // holds the detached packings.
        expedicao.setPackingEmbalagemProducaoOS(new ArrayList<>());

        DAOFactory.getInstance().getExpedicaoDAO().delete(expedicao);

        return true;
    }
}
