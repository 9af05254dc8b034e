/*
 * Builds Excel workbooks in the binary .xls format (Apache POI HSSF) for two exports: stock
 * balances at a date, and fiscal coupon grid lines in a period. Each public method loads its rows,
 * then hands them to PlanilhaExportacao.escrever along with the request's export attribute and a
 * private function that maps one row and a column index to a cell value. PlanilhaExportacao.gravar
 * then stores the workbook under the request's folder with a fixed base name. The two value
 * functions hold the column order, so each case number must match the column it feeds.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentor.service.impl.exportacaodadosexcel.PlanilhaExportacao;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel exports of the stock: the balances at a date and the exits by fiscal coupon in a period.
 */
public class EstNotaService extends Service {

    /**
     * Holds the same text as the name of the stock export method.
     */
    public static final String EXPORTA_ESTOQUE = "exportarEstoque";

    /**
     * Holds the same text as the name of the coupon exit export method.
     */
    public static final String EXPORTA_SAI_CUPOM = "exportarSaidasCupom";

    /**
     * The balances by grade and lot of the company (empresa) at the date (data), of the own or
     * third-party stock centres (tipoCentroEstPropTerc), columns of export, into the folder (file).
     */
    public Boolean exportarEstoque(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // The attribute must be a Short or null; any other type makes this cast throw
        // ClassCastException.
        Short propTerc = (Short) request.getAttribute("tipoCentroEstPropTerc");
        // Only the date, the company and the own or third-party type come from the request. The
        // other filters are fixed constants or null, and the same company fills two of the
        // arguments.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(null, null, null, null,
                (Date) request.getAttribute("data"), null, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), propTerc, null);
        // The workbook is built in memory and reaches the disk only through gravar.
        HSSFWorkbook wb = new HSSFWorkbook();
        // The export attribute is passed on as it stands; valorSaldo supplies the value for each
        // balance and column index.
        PlanilhaExportacao.escrever(wb.createSheet("ESTOQUE"), saldos, request.getAttribute("export"), EstNotaService::valorSaldo);
        // Gravar receives the request's folder and the base name "estoque".
        PlanilhaExportacao.gravar(wb, (String) request.getAttribute("file"), "estoque");
        // The result is true whenever the method completes.
        return true;
    }

    /**
     * The grid lines of the fiscal coupons issued in the period (dataIn to dataFim), columns of
     * export, into the folder (file).
     */
    public Boolean exportarSaidasCupom(CoreRequestContext request) throws ExceptionService {
        // Between includes both ends of the period. The ordering by emission date, coupon id and
        // item number keeps the lines of one coupon together, in item order.
        List<GradeItemCupomFiscal> grades = CoreBdUtil.getInstance().getSession()
                .createQuery("select g from GradeItemCupomFiscal g inner join g.itemCupomFiscal i inner join i.cupomFiscal c"
                        + " where c.dataEmissao between :inicio and :fim order by c.dataEmissao, c.identificador, i.nrItem")
                .setParameter("inicio", request.getAttribute("dataIn"))
                .setParameter("fim", request.getAttribute("dataFim"))
                .list();
        HSSFWorkbook wb = new HSSFWorkbook();
        // Same flow as the stock export, with valorCupom giving the cell values and a sheet of its
        // own name.
        PlanilhaExportacao.escrever(wb.createSheet("SAIDAS CUPOM FISCAL"), grades, request.getAttribute("export"), EstNotaService::valorCupom);
        // Uses the base name "saidas-cupom", so the two exports write under different names.
        PlanilhaExportacao.gravar(wb, (String) request.getAttribute("file"), "saidas-cupom");
        return true;
    }

    /**
     * Maps column indices 0 to 18 to product, grid, lot, balance and company values; any other
     * index gives null. Every optional relation is checked for null before it is read, so a
     * product without a species gives null at index 3 instead of throwing.
     */
    private static Object valorSaldo(SaldoEstoqueGeral s, int indice) {
        Produto p = s.getProduto();
        switch (indice) {
            case 0: return p.getIdentificador();
            case 1: return p.getCodigoAuxiliar();
            case 2: return p.getNome();
            case 3: return p.getEspecie() == null ? null : p.getEspecie().getNome();
            case 4: return p.getSubEspecie() == null ? null : p.getSubEspecie().getNome();
            case 5: return p.getFabricante() == null ? null : p.getFabricante().getNome();
            case 6: return p.getLocalizacao() == null ? null : p.getLocalizacao().getNome();
            case 7: return p.getNcm() == null ? null : p.getNcm().getCodigo();
            case 8: return s.getGradeCor() == null ? null : s.getGradeCor().getIdentificador();
            // Both the grid and its colour may be absent; either one gives null.
            case 9: return s.getGradeCor() == null || s.getGradeCor().getCor() == null ? null : s.getGradeCor().getCor().getNome();
            case 10: return s.getGradeCor() == null ? null : s.getGradeCor().getCodigoBarras();
            case 11: return s.getLoteFabricacao() == null ? null : s.getLoteFabricacao().getLoteFabricacao();
            case 12: return s.getQuantidade();
            case 13: return s.getValorMedio();
            case 14: return s.getValor();
            case 15: return s.getEmpresa() == null ? null : s.getEmpresa().getIdentificador();
            case 16: return s.getEmpresa() == null ? null : s.getEmpresa().toString();
            // For example, 0 gives "Entrada", 1 gives "Saída", and any other value such as 2 gives
            // "Entrada/Saída".
            case 17: return p.getEntradaSaida() == null ? null : (p.getEntradaSaida() == 0 ? "Entrada" : p.getEntradaSaida() == 1 ? "Saída" : "Entrada/Saída");
            case 18: return p.getPesoUnitario();
            default: return null;
        }
    }

    /**
     * Maps column indices to coupon, item, product and grid values. Indices that have no case,
     * such as 2, 3, 15, 22 and 26 to 28, fall to default and give null. The product may be absent,
     * so every product column checks p first.
     */
    private static Object valorCupom(GradeItemCupomFiscal g, int indice) {
        ItemCupomFiscal i = g.getItemCupomFiscal();
        CupomFiscal c = i.getCupomFiscal();
        Produto p = i.getProduto();
        switch (indice) {
            case 0: return c.getIdentificador();
            // Uses the COO number when it is set and falls back to the coupon number otherwise.
            case 1: return c.getNrCOO() != null ? c.getNrCOO() : c.getCupom();
            case 4: return c.getDataEmissao();
            case 5: return g.getDataEntradaSaida();
            case 6: return c.getCpfCliente();
            case 7: return c.getNomeCliente();
            case 8: return i.getNrItem();
            case 9: return p == null ? null : p.getIdentificador();
            case 10: return p == null ? null : p.getCodigoAuxiliar();
            case 11: return p == null ? null : p.getNome();
            case 12: return p == null || p.getGenero() == null ? null : p.getGenero().getDescricao();
            case 13: return p == null || p.getNcm() == null ? null : p.getNcm().getCodigo();
            case 14: return p == null || p.getUnidadeMedida() == null ? null : p.getUnidadeMedida().getSigla();
            case 16: return p == null || p.getEspecie() == null ? null : p.getEspecie().getNome();
            case 17: return p == null || p.getSubEspecie() == null ? null : p.getSubEspecie().getNome();
            case 18: return p == null || p.getFabricante() == null ? null : p.getFabricante().getNome();
            case 19: return p == null || p.getLocalizacao() == null ? null : p.getLocalizacao().getNome();
            case 20: return g.getGradeCor() == null || g.getGradeCor().getCor() == null ? null : g.getGradeCor().getCor().getNome();
            case 21: return i.getTipoTributacaoItemCPFiscal() == null ? null : i.getTipoTributacaoItemCPFiscal().toString();
            case 23: return i.getAliquotaICMS();
            case 24: return i.getBcICMS();
            case 25: return i.getBcISS();
            case 29: return i.getValorTotal();
            case 30: return c.getValorTotal();
            // Gives "Sim" only when the flag equals 1; both null and 0 give "Não".
            case 31: return c.getCancelado() != null && c.getCancelado() == 1 ? "Sim" : "Não";
            // Quantity comes from the grid line, while the item and coupon totals are at indices
            // 29 and 30.
            case 32: return g.getQuantidade();
            default: return null;
        }
    }
}
