package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Exporta os registros de um modelo para uma planilha Excel (xls): a primeira linha traz a
 * descricao de cada coluna e cada registro ocupa uma linha, cada campo na coluna Excel do item
 * (numerada a partir de 1).
 */
class AuxExportarBIXLS {

    /**
     * Uma coluna da planilha: numero (a partir de 1), titulo e a chave do valor no registro
     * exportado (null quando a consulta nao devolve a coluna por nome).
     */
    static class Coluna {

        final int numero;
        final String titulo;
        final String chave;

        Coluna(int numero, String titulo, String chave) {
            this.numero = numero;
            this.titulo = titulo;
            this.chave = chave;
        }
    }

    void exportarDadosExcel(ModeloExportacaoImportacao modelo, String diretorio, List whereNodes, boolean useHashMap) throws ExceptionService {
        ItemExportacaoImportacao raiz = modelo.getItemExportacaoImportacao();
        List registros = AuxGerarMapaXML.consultar(raiz, whereNodes, useHashMap);
        gravarPlanilha(modelo, registros, AuxGerarMapaXML.getArquivo(diretorio, modelo, ".xls"));
    }

    void gravarPlanilha(ModeloExportacaoImportacao modelo, List<Map> registros, File arquivo) throws ExceptionService {
        List<Coluna> colunas = getColunas(modelo.getItemExportacaoImportacao());
        try (HSSFWorkbook planilha = new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
            HSSFSheet folha = planilha.createSheet(AuxUtil.clearFieldDescription(modelo.getDescricao()));
            HSSFRow cabecalho = folha.createRow(0);
            for (Coluna c : colunas) {
                cabecalho.createCell(c.numero - 1).setCellValue(c.titulo);
            }
            int linha = 1;
            for (Map registro : registros) {
                HSSFRow row = folha.createRow(linha++);
                for (Coluna c : colunas) {
                    Object valor = c.chave != null ? registro.get(c.chave) : null;
                    if (valor instanceof Number) {
                        row.createCell(c.numero - 1).setCellValue(((Number) valor).doubleValue());
                    } else if (valor != null) {
                        row.createCell(c.numero - 1).setCellValue(AuxExportarBIXML.formatar(valor));
                    }
                }
            }
            planilha.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar a planilha " + arquivo.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * As colunas na ordem dos numeros: condicoes do registro raiz, campos e, nas entidades, as
     * condicoes com coluna Excel. As chaves sao os apelidos dados por UtilCriteriaExpImp (0 para
     * campos, 1 para condicoes de entidades); as condicoes da raiz nao tem apelido.
     */
    static List<Coluna> getColunas(ItemExportacaoImportacao raiz) {
        List<Coluna> colunas = new ArrayList<>();
        addColunasCondicao(colunas, raiz.getWhereExpImp(), null);
        addColunas(colunas, raiz.getItemExpImp());
        Collections.sort(colunas, (a, b) -> Integer.compare(a.numero, b.numero));
        return colunas;
    }

    private static void addColunas(List<Coluna> colunas, List<ItemExportacaoImportacao> itens) {
        for (ItemExportacaoImportacao item : itens) {
            if (!AuxGerarMapaXML.isExportavel(item)) {
                continue;
            }
            if (AuxGerarMapaXML.isEntidade(item)) {
                addColunasCondicao(colunas, item.getWhereExpImp(), item.getAtributo());
                addColunas(colunas, item.getItemExpImp());
            } else if (item.getNrColunaExcel() != null && item.getNrColunaExcel() > 0) {
                String path = item.getFullPathAtributo() != null ? item.getFullPathAtributo() : "";
                colunas.add(new Coluna(item.getNrColunaExcel(), item.getDescricao(), "0" + path + "." + item.getAtributo()));
            }
        }
    }

    private static void addColunasCondicao(List<Coluna> colunas, List<WhereExpImp> condicoes, String atributoEntidade) {
        for (WhereExpImp w : condicoes) {
            if (!AuxGerarMapaXML.isGrupo(w) && w.getNrColunaExcel() != null && w.getNrColunaExcel() > 0) {
                String chave = null;
                if (atributoEntidade != null) {
                    boolean semCaminho = w.getFullPathAtributo() == null || w.getFullPathAtributo().isEmpty();
                    chave = "1" + (semCaminho ? atributoEntidade : atributoEntidade + "." + w.getFullPathAtributo()) + "." + w.getAtributo();
                }
                colunas.add(new Coluna(w.getNrColunaExcel(), AuxGerarMapaXML.caminho(w.getFullPathAtributo(), w.getAtributo()), chave));
            }
            addColunasCondicao(colunas, w.getFilhos(), atributoEntidade);
        }
    }
}
