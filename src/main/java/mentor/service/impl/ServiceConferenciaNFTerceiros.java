/*
 * Collects the technical-sheet values informed in quality checks of one supplier's invoices within
 * an entry-date range. It groups them by sheet model description and item, then averages the
 * values that parse as numbers. The result maps each description to a list of new items that carry
 * only the identifier, the description and the average as suggested value.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Checks of third party invoices (conferência de notas de terceiros).
 */
public class ServiceConferenciaNFTerceiros extends CoreService {

    public static final String FIND_ITENS_MODELO_FICHA_TECNICA_CONF_NF_TERCEIROS = "findItensModeloFichaTecnicaConfNFTerceiros";

    /**
     * Supplier analysis: the technical sheet values informed in the quality checks of the
     * supplier's (fornecedor) invoices entered between dataInicial and dataFinal, by sheet model
     * (its description, the key) and item; each item carries the average of the numeric values
     * informed as its suggested value.
     */
    public HashMap findItensModeloFichaTecnicaConfNFTerceiros(CoreRequestContext request) {
        UnidadeFatFornecedor fornecedor = (UnidadeFatFornecedor) request.getAttribute("fornecedor");
        // LiberacaoNFTerceiros is joined theta style on the shared quality release. The
        // LinkedHashMaps below keep the order given by model description and item sequence.
        List<ItemInfAdicionalItemConfNFTerc> valores = CoreBdUtil.getInstance().getSession()
                .createQuery("select ii from ItemInfAdicionalItemConfNFTerc ii inner join ii.infAdicionalItemConfNFe inf"
                        + " inner join inf.itemLiberacaoQualidade il, LiberacaoNFTerceiros l"
                        + " where l.liberacaoQualidade = il.liberacaoQualidade and l.notaTerceiros.unidadeFatFornecedor = :fornecedor"
                        + " and l.notaTerceiros.dataEntrada between :dataInicial and :dataFinal"
                        + " order by inf.modeloFicha.descricao, ii.itensModeloFichaTecnica.nrSequencial")
                .setParameter("fornecedor", fornecedor)
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
        // For each model description and each item, a pair holds the running sum at index 0 and
        // the count of numeric values at index 1; models that share a description fall under one
        // key.
        Map<String, Map<ItemModeloFichaTecnica, double[]>> medias = new LinkedHashMap<>();
        for (ItemInfAdicionalItemConfNFTerc v : valores) {
            String chave = v.getInfAdicionalItemConfNFe().getModeloFicha().getDescricao();
            double[] soma = medias.computeIfAbsent(chave, k -> new LinkedHashMap<>())
                    .computeIfAbsent(v.getItensModeloFichaTecnica(), k -> new double[2]);
            try {
                // Spaces are trimmed and a decimal comma becomes a point, so " 12,5 " adds 12.5. A
                // null or non-numeric value leaves the pair untouched, but the item keeps its
                // entry.
                soma[0] += Double.parseDouble(v.getValor().trim().replace(',', '.'));
                soma[1]++;
            } catch (NullPointerException | NumberFormatException ex) {
                // a value that is no number does not enter the average
            }
        }
        // The outer map is a HashMap, so the order of the models is not kept, while each item list
        // keeps the query order.
        HashMap ret = new HashMap();
        for (Map.Entry<String, Map<ItemModeloFichaTecnica, double[]>> m : medias.entrySet()) {
            List<ItemModeloFichaTecnica> itens = new ArrayList<>();
            for (Map.Entry<ItemModeloFichaTecnica, double[]> i : m.getValue().entrySet()) {
                ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
                item.setIdentificador(i.getKey().getIdentificador());
                item.setDescricao(i.getKey().getDescricao());
                // For example, the values 10 and 12,5 give a sum of 22.5 over 2, stored as
                // "11.25"; an item with no numeric value gets null.
                item.setValorSugerido(i.getValue()[1] > 0 ? String.valueOf(i.getValue()[0] / i.getValue()[1]) : null);
                itens.add(item);
            }
            ret.put(m.getKey(), itens);
        }
        return ret;
    }
}
