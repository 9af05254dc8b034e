/*
 * Turns the rows returned for a model into the XML data file, with one object element per row
 * under the mentor root. Each row is a flat array of projected values. A single position counter,
 * shared through the recursion, walks that array while the item tree is rebuilt as nested tags.
 * The walk must take conditions and fields in the same order the query projects them, or every
 * later value lands in the wrong tag. The clean file reuses the same walk with an empty array, so
 * every tag comes out empty.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Exporta os registros de um modelo para o arquivo de dados XML lido por AuxImportarBIXML: a raiz
 * mentor com um elemento object por registro; cada campo na sua tag, entidades aninhadas com seus
 * campos e as condicoes de pesquisa no elemento condition, numeradas por nrOrder.
 */
class AuxExportarBIXML {

    void exportarDadosXML(ModeloExportacaoImportacao modelo, String diretorio, List whereNodes, boolean useHashMap) throws ExceptionService {
        ItemExportacaoImportacao raiz = modelo.getItemExportacaoImportacao();
        List registros = AuxGerarMapaXML.consultar(raiz, whereNodes, useHashMap);
        Element mentor = new Element(ConstantsTagXML.TAG_MENTOR);
        for (Object registro : registros) {
            // A row that is not an array is treated as a one-column row, so the position walk
            // works the same way for both shapes.
            Object[] valores = registro instanceof Object[] ? (Object[]) registro : new Object[]{registro};
            mentor.addContent(getRegistro(raiz, valores));
        }
        AuxGerarMapaXML.gravar(new Document(mentor), AuxGerarMapaXML.getArquivo(diretorio, modelo, ".xml"));
    }

    /**
     * Um registro sem valores (todos vazios): o arquivo limpo usa este formato.
     */
    Element getRegistro(ItemExportacaoImportacao raiz, Object[] valores) {
        Element objeto = new Element(ConstantsTagXML.TAG_OBJECT);
        // The position lives in a one-element array so the recursive calls below advance one
        // shared counter; the root conditions take the first values, before any field.
        int[] posicao = {0};
        if (!raiz.getWhereExpImp().isEmpty()) {
            objeto.addContent(getCondicao(raiz.getWhereExpImp(), valores, posicao));
        }
        addCampos(objeto, raiz.getItemExpImp(), valores, posicao);
        return objeto;
    }

    /**
     * Percorre os itens na mesma ordem em que UtilCriteriaExpImp projeta as colunas: o campo; ou,
     * numa entidade, as condicoes com coluna Excel (projetadas de novo, ignoradas aqui), as
     * condicoes e os campos filhos.
     */
    private void addCampos(Element pai, List<ItemExportacaoImportacao> itens, Object[] valores, int[] posicao) {
        for (ItemExportacaoImportacao item : itens) {
            if (!AuxGerarMapaXML.isExportavel(item)) {
                continue;
            }
            Element campo = new Element(AuxGerarMapaXML.nomeTag(item));
            if (!AuxGerarMapaXML.isEntidade(item)) {
                campo.setText(formatar(proximo(valores, posicao)));
            } else {
                // Those values are stepped over by their count rather than read, which keeps the
                // counter aligned with the projection. Example: an entity with two such conditions
                // moves the position from 4 to 6 before its own condition values are read.
                posicao[0] += contarCondicoesExcel(item.getWhereExpImp());
                if (!item.getWhereExpImp().isEmpty()) {
                    campo.addContent(getCondicao(item.getWhereExpImp(), valores, posicao));
                }
                addCampos(campo, item.getItemExpImp(), valores, posicao);
            }
            pai.addContent(campo);
        }
    }

    private Element getCondicao(List<WhereExpImp> condicoes, Object[] valores, int[] posicao) {
        Element condicao = new Element(ConstantsTagXML.TAG_CONDICTION);
        addCondicoes(condicao, condicoes, valores, posicao);
        return condicao;
    }

    private void addCondicoes(Element pai, List<WhereExpImp> condicoes, Object[] valores, int[] posicao) {
        // Order numbers restart at 1 inside each group; a group consumes no value itself, only its
        // leaf conditions do, one value each.
        int nrOrdem = 1;
        for (WhereExpImp w : condicoes) {
            Element el;
            if (AuxGerarMapaXML.isGrupo(w)) {
                el = new Element(w.getOpcao() == 1 ? ConstantsTagXML.TAG_DISJUNCAO : ConstantsTagXML.TAG_CONJUNCAO);
                addCondicoes(el, w.getFilhos(), valores, posicao);
            } else {
                el = new Element(ConstantsTagXML.TAG_FIELD);
                el.setText(formatar(proximo(valores, posicao)));
            }
            el.setAttribute(ConstantsTagXML.ATT_NR_ORDEM, String.valueOf(nrOrdem++));
            pai.addContent(el);
        }
    }

    private int contarCondicoesExcel(List<WhereExpImp> condicoes) {
        int total = 0;
        for (WhereExpImp w : condicoes) {
            if (!AuxGerarMapaXML.isGrupo(w) && w.getNrColunaExcel() != null && w.getNrColunaExcel() > 0) {
                total++;
            }
            total += contarCondicoesExcel(w.getFilhos());
        }
        return total;
    }

    private Object proximo(Object[] valores, int[] posicao) {
        // Past the end of the array the value is null, which formats as an empty string; the
        // position still advances, so a short row leaves the remaining tags empty.
        Object valor = posicao[0] < valores.length ? valores[posicao[0]] : null;
        posicao[0]++;
        return valor;
    }

    static String formatar(Object valor) {
        if (valor == null) {
            return "";
        }
        if (valor instanceof Date) {
            return ToolDate.dateToStr((Date) valor);
        }
        // Whole doubles drop the fraction: 12.0 becomes 12, while 12.5 stays 12.5.
        if (valor instanceof Double && ((Double) valor) % 1 == 0) {
            return String.valueOf(((Double) valor).longValue());
        }
        return valor.toString();
    }
}
