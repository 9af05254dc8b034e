package mentorcore.service.impl.estoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The stock movements of a period as report rows: product, grade, stock centre, date, kind,
 * entry or exit, quantity, unit value, value and the balance after the movement.
 */
final class MovimentosEstoque {

    static final Date INICIO = new Date(0);

    private MovimentosEstoque() {
    }

    /**
     * The rows of the company (any when null), of the centres accepted (any when null) and of the
     * grade (any when null).
     */
    static List<Map<String, Object>> linhas(Long produtoInicial, Long produtoFinal, Date inicio, Date fim, Short proprioTerceiros,
            Long idEmpresa, LongPredicate centros, GradeCor gradeCor) throws ExceptionService {
        List<Map<String, Object>> ret = new ArrayList<>();
        for (Map<String, Object> m : SaldoEstoqueUtilities.findMovimentosPeriodo(produtoInicial, produtoFinal,
                inicio == null ? INICIO : inicio, fim == null ? new Date() : fim, proprioTerceiros)) {
            Empresa empresa = (Empresa) m.get("EMPRESA");
            CentroEstoque centro = (CentroEstoque) m.get("CENTRO_ESTOQUE");
            GradeCor grade = (GradeCor) m.get("GRADE_COR");
            if ((idEmpresa != null && (empresa == null || !idEmpresa.equals(empresa.getIdentificador())))
                    || (centros != null && (centro == null || !centros.test(centro.getIdentificador())))
                    || (gradeCor != null && !gradeCor.equals(grade))) {
                continue;
            }
            Produto produto = (Produto) m.get("PRODUTO");
            Map<String, Object> linha = new HashMap<>();
            linha.put("idProduto", produto.getIdentificador());
            linha.put("produto", produto.getNome());
            linha.put("gradeCor", grade == null || grade.getCor() == null ? null : grade.getCor().getNome());
            linha.put("centroEstoque", centro == null ? null : centro.getDescricao());
            linha.put("data", m.get("DATA"));
            linha.put("tipoMovimento", m.get("TIPO_MOVIMENTO"));
            linha.put("entradaSaida", m.get("ENTRADA_SAIDA"));
            linha.put("quantidade", m.get("QUANTIDADE"));
            linha.put("valorUnitario", m.get("VALOR_UNITARIO"));
            linha.put("valor", m.get("VALOR"));
            linha.put("saldo", m.get("SALDO"));
            ret.add(linha);
        }
        return ret;
    }

    /**
     * The centres of the ids, or of the range when given as its first and last id (0 and 9999999:
     * any).
     */
    static LongPredicate centros(Object[] valores) {
        if (valores == null || (valores.length == 2 && ((Number) valores[0]).longValue() == 0L
                && ((Number) valores[1]).longValue() == 9999999L)) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (Object v : valores) {
            ids.add(((Number) v).longValue());
        }
        return ids::contains;
    }

    static LongPredicate faixa(Long inicial, Long fim) {
        return id -> (inicial == null || id >= inicial) && (fim == null || id <= fim);
    }
}
