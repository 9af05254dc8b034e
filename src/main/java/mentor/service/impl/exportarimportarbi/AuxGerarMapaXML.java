/*
 * Writes the mapping file that AuxImportarBI reads back, and holds the helpers that the exporters
 * and the clean-file writer share: which items are exported, which are entities, tag names,
 * attribute paths, the model query and file output. The mapping mirrors the item tree. The root
 * object element carries class, action and an optional salto. Each exportable child becomes an
 * element named by its tag, entities nest their own children, and condition trees sit in a
 * condition element ahead of the fields. Defaults written here, such as action 1 and option 99,
 * are the values the importer parses back.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Gera o arquivo de mapeamento de um modelo: o elemento object com a classe e a acao do registro
 * raiz, um elemento por campo (nome da tag XML, classe, caminho do atributo, acao e coluna Excel) e
 * as condicoes de pesquisa, numeradas por nrOrder como no arquivo de dados.
 */
class AuxGerarMapaXML {

    /**
     * Written only when the root's salto is above zero; the importer reads it as the step between
     * spreadsheet rows.
     */
    static final String ATT_SALTO = "salto";

    /**
     * Tipos de acao do registro que entram no arquivo: 2 nao e importado nem exportado.
     */
    static boolean isExportavel(ItemExportacaoImportacao item) {
        // A missing action counts as 1, so only an explicit 2 leaves the item out.
        short tipo = item.getTipoAcaoRegistro() != null ? item.getTipoAcaoRegistro() : 1;
        return tipo != 2;
    }

    static boolean isEntidade(ItemExportacaoImportacao item) {
        return item.getIsEntity() != null && item.getIsEntity() == 1;
    }

    static String nomeTag(ItemExportacaoImportacao item) {
        // A blank or missing XML tag falls back to the attribute name before the name is cleared.
        String tag = item.getXmlTag() != null && !item.getXmlTag().trim().isEmpty() ? item.getXmlTag() : item.getAtributo();
        return AuxUtil.clearFieldDescription(tag);
    }

    static String caminho(String fullPath, String atributo) {
        // Example: path pessoa and attribute nome give pessoa.nome; a null or empty path gives
        // just nome.
        return fullPath != null && !fullPath.isEmpty() ? fullPath + "." + atributo : atributo;
    }

    static boolean isGrupo(WhereExpImp w) {
        // Options 0 and 1 mark groups, written as conjunction and disjunction; null or any other
        // option is a single condition.
        return w.getOpcao() != null && (w.getOpcao() == 0 || w.getOpcao() == 1);
    }

    /**
     * Os registros do modelo pela consulta de UtilCriteriaExpImp, com as condicoes informadas.
     */
    static List consultar(ItemExportacaoImportacao raiz, List whereNodes, boolean useHashMap) throws ExceptionService {
        try {
            return new UtilCriteriaExpImp().exportarDadosHashMap(raiz.getClasse(), whereNodes, raiz, useHashMap);
        } catch (ClassNotFoundException ex) {
            throw new ExceptionService("Classe não encontrada: " + ex.getMessage(), ex);
        }
    }

    /**
     * O diretorio escolhido recebe o arquivo com o nome do modelo; um caminho que nao e diretorio e
     * usado como o proprio arquivo.
     */
    static File getArquivo(String diretorio, ModeloExportacaoImportacao modelo, String sufixo) {
        File dir = new File(diretorio);
        // A path that is not an existing directory, including one that does not exist yet, is
        // returned as is, and the suffix is not used.
        if (!dir.isDirectory()) {
            return dir;
        }
        return new File(dir, AuxUtil.clearFieldDescription(modelo.getDescricao()) + sufixo);
    }

    static void gravar(Document doc, File arquivo) throws ExceptionService {
        try (OutputStream out = new FileOutputStream(arquivo)) {
            // try-with-resources closes the stream even when writing fails; an IOException is
            // rethrown with the absolute path of the file.
            new XMLOutputter(Format.getPrettyFormat()).output(doc, out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
    }

    void gerarMapaXML(ModeloExportacaoImportacao modelo, String diretorio) throws ExceptionService {
        gravar(new Document(getMapa(modelo)), getArquivo(diretorio, modelo, "_mapa.xml"));
    }

    /**
     * Raiz do mapeamento: type e o tipo de arquivo (0 XML, 1 Excel) e isEntity diz se os registros
     * viram entidades (1) ou mapas de colunas (0).
     */
    Element getMapa(ModeloExportacaoImportacao modelo) {
        ItemExportacaoImportacao raiz = modelo.getItemExportacaoImportacao();
        Element mapa = new Element(ConstantsTagXML.TAG_MAPEAMENTO);
        mapa.setAttribute(ConstantsTagXML.ATT_TYPE, String.valueOf(modelo.getTipoArquivo()));
        // A model entity type of 1 writes isEntity 0, which the importer reads as column-map mode;
        // any other value, null included, writes 1.
        mapa.setAttribute(ConstantsTagXML.ATT_IS_ENTITY, modelo.getTipoEntidade() != null && modelo.getTipoEntidade() == 1 ? "0" : "1");
        mapa.setAttribute(ConstantsTagXML.ATT_DESCRIPTION, modelo.getDescricao());
        Element objeto = new Element(ConstantsTagXML.TAG_OBJECT);
        objeto.setAttribute(ConstantsTagXML.ATT_CLASS, raiz.getClasse());
        // A missing action is written as 1, matching isExportavel.
        objeto.setAttribute(ConstantsTagXML.ATT_TYPE, String.valueOf(raiz.getTipoAcaoRegistro() != null ? raiz.getTipoAcaoRegistro() : 1));
        if (raiz.getSalto() != null && raiz.getSalto() > 0) {
            objeto.setAttribute(ATT_SALTO, String.valueOf(raiz.getSalto().intValue()));
        }
        addCampos(objeto, raiz);
        mapa.addContent(objeto);
        return mapa;
    }

    private void addCampos(Element pai, ItemExportacaoImportacao item) {
        // Conditions go first, so each element lists its search before its fields, in the same
        // order the data file uses.
        if (!item.getWhereExpImp().isEmpty()) {
            Element condicao = new Element(ConstantsTagXML.TAG_CONDICTION);
            addCondicoes(condicao, item.getWhereExpImp());
            pai.addContent(condicao);
        }
        for (ItemExportacaoImportacao filho : item.getItemExpImp()) {
            if (!isExportavel(filho)) {
                continue;
            }
            Element campo = new Element(nomeTag(filho));
            campo.setAttribute(ConstantsTagXML.ATT_NAME, filho.getAtributo());
            campo.setAttribute(ConstantsTagXML.ATT_DESCRIPTION, filho.getDescricao() != null ? filho.getDescricao() : filho.getAtributo());
            campo.setAttribute(ConstantsTagXML.ATT_CLASS, filho.getClasse());
            campo.setAttribute(ConstantsTagXML.ATT_PATH, caminho(filho.getFullPathAtributo(), filho.getAtributo()));
            campo.setAttribute(ConstantsTagXML.ATT_TYPE, String.valueOf(filho.getTipoAcaoRegistro() != null ? filho.getTipoAcaoRegistro() : 1));
            campo.setAttribute(ConstantsTagXML.ATT_IS_ENTITY, isEntidade(filho) ? "1" : "0");
            // The column attribute is left out when the item has no Excel column; the importer
            // then reads no cell for that field.
            if (filho.getNrColunaExcel() != null) {
                campo.setAttribute(ConstantsTagXML.ATT_NR_COLUNA_EXCEL, String.valueOf(filho.getNrColunaExcel()));
            }
            // Only entities recurse, so the children of a non-entity item never reach the mapping.
            if (isEntidade(filho)) {
                addCampos(campo, filho);
            }
            pai.addContent(campo);
        }
    }

    private void addCondicoes(Element pai, List<WhereExpImp> condicoes) {
        int nrOrdem = 1;
        for (WhereExpImp w : condicoes) {
            Element el;
            if (isGrupo(w)) {
                el = new Element(w.getOpcao() == 1 ? ConstantsTagXML.TAG_DISJUNCAO : ConstantsTagXML.TAG_CONJUNCAO);
                addCondicoes(el, w.getFilhos());
            } else {
                el = new Element(ConstantsTagXML.TAG_FIELD);
                el.setAttribute(ConstantsTagXML.ATT_ATTRIBUTE, w.getAtributo());
                el.setAttribute(ConstantsTagXML.ATT_CLASS, w.getClasse());
                el.setAttribute(ConstantsTagXML.ATT_PATH, w.getFullPathAtributo() != null ? w.getFullPathAtributo() : "");
                // A missing operation is written as 0, because the importer parses this attribute
                // with Short.valueOf.
                el.setAttribute(ConstantsTagXML.ATT_OPERATION, String.valueOf(w.getOperacao() != null ? w.getOperacao() : 0));
                boolean fixo = w.getValorFixo() != null;
                el.setAttribute(ConstantsTagXML.ATT_IS_FIX_VALUE, fixo ? "1" : "0");
                if (fixo) {
                    el.setAttribute(ConstantsTagXML.ATT_FIX_VALUE, w.getValorFixo());
                }
                if (w.getNrColunaExcel() != null) {
                    el.setAttribute(ConstantsTagXML.ATT_NR_COLUNA_EXCEL, String.valueOf(w.getNrColunaExcel()));
                }
            }
            // A null option becomes 99, which the importer treats as a single condition because
            // only 0 and 1 are groups; order numbers restart at 1 inside each group.
            el.setAttribute(ConstantsTagXML.ATT_OPTION, String.valueOf(w.getOpcao() != null ? w.getOpcao() : 99));
            el.setAttribute(ConstantsTagXML.ATT_NR_ORDEM, String.valueOf(nrOrdem++));
            pai.addContent(el);
        }
    }
}
