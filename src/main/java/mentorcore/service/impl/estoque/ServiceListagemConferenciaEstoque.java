/*
 * Produces the stock count report: gerarListagemConferenciaEstoque asks SaldoEstoqueUtilities for
 * the balances at DATA_SALDO between the product and grade bounds of the request, drops rows
 * outside the company and the id ranges checked by dentro, turns the rest into maps, sorts them
 * and hands them to ConsultaListagem for printing. produto and grade load the bounds from the
 * session, and numero turns the entry/exit bounds into Long.
 */
package mentorcore.service.impl.estoque;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Stock count listing: the balance of each product, grade and stock centre of the company at the
 * date, with a blank column for the count, filtered by product, grade, centre, species,
 * subspecies, maker, location and entry/exit type.
 */
public class ServiceListagemConferenciaEstoque extends CoreService {

    public JasperPrint gerarListagemConferenciaEstoque(CoreRequestContext request) throws Exception {
        // ID_EMPRESA, the centre bounds and the other range bounds may each be null, which leaves
        // that filter open.
        Long idEmpresa = request.getAttribute("ID_EMPRESA");
        Long centroInicial = request.getAttribute("ID_CENTRO_ESTOQUE_INICIAL");
        Long centroFinal = request.getAttribute("ID_CENTRO_ESTOQUE_FINAL");
        List<Map<String, Object>> dados = new ArrayList<>();
        // The company, centre and product attribute ranges are applied to the returned rows below,
        // not passed to the balance query.
        for (SaldoEstoqueGeral s : SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(
                produto(request.getAttribute("ID_INICIAL")), produto(request.getAttribute("ID_FINAL")),
                grade(request.getAttribute("ID_GRADE_COR_INICIAL")), grade(request.getAttribute("ID_GRADE_COR_FINAL")),
                request.getAttribute("DATA_SALDO"), null, null, null, null, null, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null,
                request.getAttribute("tipoCentroEstoque"), null)) {
            Produto p = s.getProduto();
            Long centro = s.getCentroEstoque() == null ? null : s.getCentroEstoque().getIdentificador();
            // A row is dropped when its company differs or any attribute falls outside its range;
            // for example, species 7 with bounds 5 and 10 passes, but a product with no species
            // fails once either species bound is set.
            if ((idEmpresa != null && (s.getEmpresa() == null || !idEmpresa.equals(s.getEmpresa().getIdentificador())))
                    || !dentro(centro, centroInicial, centroFinal)
                    || !dentro(p.getEspecie() == null ? null : p.getEspecie().getIdentificador(), request.getAttribute("ID_ESPECIE_INICIAL"),
                            request.getAttribute("ID_ESPECIE_FINAL"))
                    || !dentro(p.getSubEspecie() == null ? null : p.getSubEspecie().getIdentificador(),
                            request.getAttribute("ID_SUB_ESPECIE_INICIAL"), request.getAttribute("ID_SUB_ESPECIE_FINAL"))
                    || !dentro(p.getFabricante() == null ? null : p.getFabricante().getIdentificador(),
                            request.getAttribute("ID_FABRICANTE_INICIAL"), request.getAttribute("ID_FABRICANTE_FINAL"))
                    || !dentro(p.getLocalizacao() == null ? null : p.getLocalizacao().getIdentificador(),
                            request.getAttribute("ID_LOCALIZACAO_INICIAL"), request.getAttribute("ID_LOCALIZACAO_FINAL"))
                    || !dentro(p.getEntradaSaida() == null ? null : p.getEntradaSaida().longValue(),
                            numero(request.getAttribute("TIPO_INICIAL")), numero(request.getAttribute("TIPO_FINAL")))) {
                continue;
            }
            Map<String, Object> linha = new HashMap<>();
            linha.put("idProduto", p.getIdentificador());
            linha.put("codigoAuxiliar", p.getCodigoAuxiliar());
            linha.put("produto", p.getNome());
            linha.put("gradeCor", s.getGradeCor() == null || s.getGradeCor().getCor() == null ? null : s.getGradeCor().getCor().getNome());
            linha.put("centroEstoque", s.getCentroEstoque() == null ? null : s.getCentroEstoque().getDescricao());
            linha.put("quantidade", s.getQuantidade());
            dados.add(linha);
        }
        // String.valueOf turns a missing ORDENACAO into "null", which contains neither key, so the
        // rows are sorted by product name.
        String ordenacao = String.valueOf(request.<Object>getAttribute("ORDENACAO"));
        String chave = ordenacao.contains("id_produto") ? "idProduto" : ordenacao.contains("codigo_auxiliar") ? "codigoAuxiliar" : "produto";
        // Rows whose sort key is null go last instead of breaking the comparison.
        dados.sort(Comparator.comparing(m -> (Comparable) m.get(chave), Comparator.nullsLast(Comparator.naturalOrder())));
        return ConsultaListagem.imprimir("LISTAGEM_CONFERENCIA_ESTOQUE", request, "PARAMETROS", dados);
    }

    /**
     * A null id gives a null product instead of a lookup.
     */
    private static Produto produto(Long id) {
        return id == null ? null : CoreBdUtil.getInstance().getSession().get(Produto.class, id);
    }

    private static GradeCor grade(Long id) {
        return id == null ? null : CoreBdUtil.getInstance().getSession().get(GradeCor.class, id);
    }

    /**
     * Bounds may arrive as any Number, such as Short or Integer, and are widened to long for the
     * comparisons in dentro.
     */
    private static Long numero(Object v) {
        return v == null ? null : ((Number) v).longValue();
    }

    /**
     * A range open on both sides accepts everything, even a null value; once a bound is set, a
     * null value is rejected. Example: value 3 with bounds null and 5 passes, value 6 fails.
     */
    private static boolean dentro(Long valor, Object inicial, Object fim) {
        if (inicial == null && fim == null) {
            return true;
        }
        return valor != null && (inicial == null || valor >= ((Number) inicial).longValue()) && (fim == null || valor <= ((Number) fim).longValue());
    }
}
