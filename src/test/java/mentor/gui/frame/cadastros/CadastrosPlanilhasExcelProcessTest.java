package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompraItem;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;

import contato.swing.ContatoFileChooserFrame;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.table.TableModel;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra.ConfPlanilhaExcelCotCompraFrame;
import mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.ConfPlanilhaExcelEventosFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Spreadsheet layouts: the screens that say in which line and column of an Excel file each key of
 * a purchase quotation or of payroll events is read. A new layout lists the keys; those ticked for
 * use need their line and column, and the keys the readers rely on must be ticked.
 */
@Order(30)
class CadastrosPlanilhasExcelProcessTest {

    private static final byte[] ARQUIVO = {80, 75, 3, 4, 1, 2};

    /**
     * Ticks the key's row for use at the line and column given, as typed in the table.
     */
    private static void usar(ContatoTable tabela, String chave, int linha, int coluna) {
        TableModel m = tabela.getModel();
        for (int i = 0; i < m.getRowCount(); i++) {
            if (chave.equals(m.getValueAt(i, 0))) {
                m.setValueAt(Boolean.TRUE, i, 1);
                m.setValueAt(linha, i, 2);
                m.setValueAt(coluna, i, 3);
                return;
            }
        }
        throw new AssertionError("no key " + chave);
    }

    private static Object chaves(ContatoTable tabela) {
        TableModel m = tabela.getModel();
        return java.util.stream.IntStream.range(0, m.getRowCount()).mapToObj(i -> m.getValueAt(i, 0)).collect(Collectors.toList());
    }

    /**
     * Eventos: a new layout lists its six keys; saved with a description but no file it is refused
     * ("Campo arquivo é obrigatório."), with the employee number ticked but no line ("Informe a
     * linha para numero_registro"), then without the event code ("... codigo do Evento.");
     * with the four keys the reader needs it saves their lines and columns and the file, and is
     * found again, edited and deleted.
     */
    @Test
    void layoutDeEventosExigeAsChavesDoLeitor() throws Exception {
        BasePanel tela = abrir(ConfPlanilhaExcelEventosFrame.class);
        String m = marca();
        novo();
        ContatoTable tabela = field(tela, "tblParametros");
        assertEquals(List.of("numero_registro", "nome_colaborador", "codigo_evento", "nome_evento", "valor_referencia", "tipo"), chaves(tabela));
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("EVENTOS " + m));
        recusa("Campo arquivo é obrigatório.");
        preencher(() -> {
            ((ContatoFileChooserFrame) field(tela, "pnlArquivoExcel")).setBytesArquivo(ARQUIVO);
            usar(tabela, "numero_registro", 0, 1);
        });
        recusa("Informe a linha para numero_registro");
        preencher(() -> usar(tabela, "numero_registro", 2, 1));
        recusa("Informe os dados relativos ao codigo do Evento.");
        preencher(() -> {
            usar(tabela, "codigo_evento", 2, 3);
            usar(tabela, "valor_referencia", 2, 5);
            usar(tabela, "tipo", 2, 6);
        });
        Long id = salva(tela);

        ConfPlanilhaExcelEventos salvo = buscarNoBanco(ConfPlanilhaExcelEventos.class, id);
        Map<String, List<Integer>> posicoes = salvo.getItensConf().stream().filter(i -> i.getUtilizar() == 1)
                .collect(Collectors.toMap(ConfPlanilhaExcelEventosItem::getChave, i -> List.of(i.getLinha(), i.getColuna())));
        assertEquals(Map.of("numero_registro", List.of(2, 1), "codigo_evento", List.of(2, 3), "valor_referencia", List.of(2, 5), "tipo", List.of(2, 6)), posicoes);
        assertArrayEquals(ARQUIVO, salvo.getArquivoPlanilha());
        buscar(tela, id);
        assertEquals(6, tabela.getObjects().size());
        editar();
        preencher(() -> usar(tabela, "nome_colaborador", 2, 2));
        assertEquals(id, salva(tela));
        assertEquals(5, buscarNoBanco(ConfPlanilhaExcelEventos.class, id).getItensConf().stream().filter(i -> i.getUtilizar() == 1).count());
        excluir(tela, ConfPlanilhaExcelEventos.class, id);
        fechar();
    }

    /**
     * Cotação de compra: a layout with its file and the quotation code ticked at column 0 is
     * refused ("Informe a coluna para codigo_cotacao"); placed, it still needs the supplier code
     * and the product id; with them it saves, and is found again and deleted.
     */
    @Test
    void layoutDeCotacaoExigeCotacaoFornecedorEProduto() throws Exception {
        BasePanel tela = abrir(ConfPlanilhaExcelCotCompraFrame.class);
        String m = marca();
        novo();
        ContatoTable tabela = field(tela, "tblParametros");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("COTACAO " + m);
            ((ContatoFileChooserFrame) field(tela, "pnlArquivoExcel")).setBytesArquivo(ARQUIVO);
            usar(tabela, "codigo_cotacao", 1, 0);
        });
        recusa("Informe a coluna para codigo_cotacao");
        preencher(() -> usar(tabela, "codigo_cotacao", 1, 2));
        recusa("Informe os dados relativos ao codigo do fornecedor.");
        preencher(() -> usar(tabela, "codigo_fornecedor", 2, 2));
        recusa("Informe os dados relativos ao identificador do produto.");
        preencher(() -> usar(tabela, "id_produto", 5, 1));
        Long id = salva(tela);

        ConfPlanilhaExcelCotCompra salvo = (ConfPlanilhaExcelCotCompra) buscar(tela, id);
        Map<String, List<Integer>> posicoes = salvo.getItensConf().stream().filter(i -> i.getUtilizar() == 1)
                .collect(Collectors.toMap(ConfPlanilhaExcelCotCompraItem::getChave, i -> List.of(i.getLinha(), i.getColuna())));
        assertEquals(Map.of("codigo_cotacao", List.of(1, 2), "codigo_fornecedor", List.of(2, 2), "id_produto", List.of(5, 1)), posicoes);
        assertEquals(40, tabela.getObjects().size());
        excluir(tela, ConfPlanilhaExcelCotCompra.class, id);
        fechar();
    }
}
