package mentorcore.utilities.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros;

/**
 * Totals and fiscal book lines of an own invoice, built from the fiscal values of its items.
 */
public class UtilityNotaFiscalPropria {

    /**
     * Invoice total = products + freight + insurance + other expenses - discount + IPI + ICMS ST
     * of the items.
     */
    public void calcularTotalizadores(NotaFiscalPropria nf) {
        double total = 0.0;
        for (ItemNotaFiscalPropria i : nf.getItensNotaPropria()) {
            total += UtilityNotaFiscalTerceiros.nvl(i.getVrProduto()) + UtilityNotaFiscalTerceiros.nvl(i.getValorFrete())
                    + UtilityNotaFiscalTerceiros.nvl(i.getVrSeguro()) + UtilityNotaFiscalTerceiros.nvl(i.getValorDespAcessoria())
                    - UtilityNotaFiscalTerceiros.nvl(i.getValorDesconto()) + UtilityNotaFiscalTerceiros.impostosForaProduto(i.getItemNotaLivroFiscal());
        }
        if (nf.getValoresNfPropria() == null) {
            nf.setValoresNfPropria(new ValoresNfPropria());
        }
        nf.getValoresNfPropria().setValorTotal(UtilityNotaFiscalTerceiros.arredondar(total));
    }

    /**
     * One book line per CFOP and ICMS rate of the items, with their fiscal values summed; the
     * lines already on the invoice are reused in order so that they keep their identifiers. The
     * line is an input or an output as the nature of operation of the invoice.
     */
    public List<LivroFiscal> getLivroFiscaisResumo(List<ItemNotaFiscalPropria> itens, List<LivroFiscal> livros, ModeloDocFiscal modelo,
            SituacaoDocumento situacao) {
        Map<String, LivroFiscal> grupos = new LinkedHashMap<>();
        List<LivroFiscal> existentes = new ArrayList<>(livros);
        for (ItemNotaFiscalPropria i : itens) {
            ItemNotaLivroFiscal il = i.getItemNotaLivroFiscal();
            if (il == null || il.getCfop() == null) {
                continue;
            }
            String chave = UtilityNotaFiscalTerceiros.chave(il);
            LivroFiscal l = grupos.get(chave);
            if (l == null) {
                l = UtilityNotaFiscalTerceiros.novoLivro(existentes);
                NotaFiscalPropria nota = i.getNotaFiscalPropria();
                if (nota != null) {
                    l.setEmpresa(nota.getEmpresa());
                    l.setDataLivro(nota.getDataEntradaSaida() != null ? nota.getDataEntradaSaida() : nota.getDataEmissaoNota());
                    if (nota.getNaturezaOperacao() != null) {
                        l.setEntradaSaidaNaturezaOp(nota.getNaturezaOperacao().getEntradaSaida());
                    }
                    if (nota.getUnidadeFatCliente() != null && nota.getUnidadeFatCliente().getPessoa().getEndereco() != null) {
                        l.setCidade(nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade());
                        l.setUf(l.getCidade() != null ? l.getCidade().getUf() : null);
                    }
                }
                l.setIncidenciaPis(i.getIncidenciaPisCofins());
                l.setIncidenciaCofins(i.getIncidenciaPisCofins());
                l.setCancelado(UtilityNotaFiscalTerceiros.isCancelado(situacao) ? (short) 1 : (short) 0);
                grupos.put(chave, l);
            }
            UtilityNotaFiscalTerceiros.somar(l, il);
        }
        return new ArrayList<>(grupos.values());
    }
}
