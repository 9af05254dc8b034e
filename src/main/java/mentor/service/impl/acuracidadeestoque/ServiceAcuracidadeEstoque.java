/*
 * Serves two operations on ApuracidadeEstoque records: building the accuracy listing report and
 * deleting a record. The listing method only unpacks request attributes and hands them to
 * UtilitiesAcuracidadeEstoque, which queries and renders. The delete method reloads the record,
 * unlinks its PreAcuracidadeEst entries through the DAO, then removes the record.
 */
package mentor.service.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.Date;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceAcuracidadeEstoque extends CoreService {

    /**
     * Each value is the exact name of one public method below, the string form in which an
     * operation is named when a service is run through execute(request, name).
     */
    public static final String GERAR_LISTAGEM_ACURACIDADE_ESTOQUE = "gerarListagemAcuracidadeEstoque";
    public static final String EXCLUIR_ACURACIDADE_ESTOQUE = "excluirAcuracidadeEstoque";

    /**
     * Each attribute is cast straight to its type, so callers must store Short flags, Long ids and
     * Date bounds; any other type fails here with ClassCastException. The flags and Long bounds
     * are later unboxed, so they must be non-null even when their filter is off.
     */
    public JasperPrint gerarListagemAcuracidadeEstoque(CoreRequestContext request) throws ExceptionService {
        final Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        final Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        final Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        final Short filtrarProduto = (Short) request.getAttribute("FILTRAR_PRODUTO");
        final Long produtoInicial = (Long) request.getAttribute("PRODUTO_INICIAL");
        final Long produtoFinal = (Long) request.getAttribute("PRODUTO_FINAL");
        final Short filtrarEspecie = (Short) request.getAttribute("FILTRAR_ESPECIE");
        final Long especieInicial = (Long) request.getAttribute("ESPECIE_INICIAL");
        final Long especieFinal = (Long) request.getAttribute("ESPECIE_FINAL");
        final Short filtrarSubEspecie = (Short) request.getAttribute("FILTRAR_SUB_ESPECIE");
        final Long subEspecieInicial = (Long) request.getAttribute("SUB_ESPECIE_INICIAL");
        final Long subEspecieFinal = (Long) request.getAttribute("SUB_ESPECIE_FINAL");
        final Short filtrarCentroEstoque = (Short) request.getAttribute("FILTRAR_CENTRO_ESTOQUE");
        final Long centroEstoqueInicial = (Long) request.getAttribute("CENTRO_ESTOQUE_INICIAL");
        final Long centroEstoqueFinal = (Long) request.getAttribute("CENTRO_ESTOQUE_FINAL");
        final Short quebrarCentroEstoque = (Short) request.getAttribute("QUEBRAR_CENTRO_ESTOQUE");
        final Short quebrarEspecie = (Short) request.getAttribute("QUEBRAR_ESPECIE");
        final Short quebrarSubEspecie = (Short) request.getAttribute("QUEBRAR_SUB_ESPECIE");
        final Short quebrarProduto = (Short) request.getAttribute("QUEBRAR_PRODUTO");
        final Long idEmpresaLog = (Long) request.getAttribute("P_EMPRESA_LOGADA");
        final String fecho = (String) request.getAttribute("FECHO");
        return UtilitiesAcuracidadeEstoque.
                gerarListagemAcuracidadeEstoque(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieFinal, subEspecieInicial, filtrarCentroEstoque, centroEstoqueInicial,
                centroEstoqueFinal, quebrarCentroEstoque, quebrarEspecie, quebrarSubEspecie, quebrarProduto, idEmpresaLog, fecho);
    }

    public void excluirAcuracidadeEstoque(CoreRequestContext request) throws ExceptionDatabase {
        // Only the identifier of the passed object is used; the record is reloaded so its
        // PreAcuracidadeEst collection matches stored state rather than the caller's copy.
        ApuracidadeEstoque vo = (ApuracidadeEstoque) request.getAttribute("vo");
        vo = (ApuracidadeEstoque) DAOFactory.getInstance().getDAOApuracidadeEstoque().findByPrimaryKey(vo.getIdentificador());

        // Each linked PreAcuracidadeEst has its back-reference cleared and is saved before the
        // delete, so those entries are kept but no longer point at the removed record; an empty
        // collection goes straight to the delete.
        for (PreAcuracidadeEst p : vo.getPreAcuracidadeEstoque()) {
            p.setApuracidadeEstoque(null);
            DAOFactory.getInstance().getDAOApuracidadeEstoque().saveOrUpdate(p);
        }

        DAOFactory.getInstance().getDAOApuracidadeEstoque().delete(vo);
    }
}
