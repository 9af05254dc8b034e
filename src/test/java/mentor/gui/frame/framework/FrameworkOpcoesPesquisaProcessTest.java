/*
 * Tests the search dialog (FinderFrame) that a registration screen opens with "Pesquisar", along
 * with the options window reached from it. The first test edits the records per search and one
 * field's shown flag, then checks what the options window stored, both in OpcoesPesquisa and in
 * the class's search definition read through the search class service. The second test stores a
 * colour and, if none exists, a search definition for Cor, then checks that the dialog builds its
 * columns from that definition and that confirming a row loads the colour onto CorFrame. Dialogs
 * appear asynchronously, so each one is waited for before it is used.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.awt.Window;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame;
import mentor.gui.frame.dadosbasicos.cor.CorFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.finder.OpcoesPesquisaFrame;

import org.junit.jupiter.api.Test;

/**
 * The search window's "Opções" (the first commit's OpcoesPesquisaFrame): the company's search
 * options and which fields of the records' search definition are shown, saved together. Here the
 * search of the product characteristic types (menu "Tipo de Característica de Produto").
 */
class FrameworkOpcoesPesquisaProcessTest {

    /**
     * The number of records per search typed and the first field's "shown" flag turned over are
     * stored: the options of the company and the search definition of the class.
     */
    @Test
    void salvaAsOpcoesEOsCamposDaPesquisa() throws Exception {
        TelaCadastro.abrir(TipoCaracteristicaProdutoFrame.class);
        // When nanoTime is positive the value lies between 10 and 89; for example, a remainder of
        // 37 gives 47. It changes from run to run, so the stored value shows it came from this
        // save.
        int registros = 10 + (int) (System.nanoTime() % 80);
        TelaCadastro.toolbar("Pesquisar");
        // The dialog opens after the toolbar action returns, so the test polls for it instead of
        // reading it at once.
        waitUntil(() -> showing(FinderFrame.class) != null, "the search dialog");
        FinderFrame pesquisa = showing(FinderFrame.class);
        click(button(pesquisa.getContentPane(), "Opções"));
        waitUntil(() -> showing(OpcoesPesquisaFrame.class) != null, "the search options");
        OpcoesPesquisaFrame opcoes = showing(OpcoesPesquisaFrame.class);
        ContatoTable campos = field(opcoes, "tblFields");
        // One-element arrays let the lambda, which can only capture effectively final locals, hand
        // the first field and its old flag back to the assertions.
        SearchClassField[] primeiro = new SearchClassField[1];
        boolean[] visivel = new boolean[1];
        TelaCadastro.preencher(() -> {
            ((ContatoIntegerTextField) field(opcoes, "txtNrRegistrosPorPesquisa")).setInteger(registros);
            primeiro[0] = (SearchClassField) campos.getObject(0);
            // Column 1 of the fields table holds the Boolean shown flag; the next line writes its
            // opposite.
            visivel[0] = (Boolean) campos.getModel().getValueAt(0, 1);
            campos.getModel().setValueAt(!visivel[0], 0, 1);
        });
        click(button(opcoes.getContentPane(), "Confirmar"));
        // The options window closes once Confirmar has saved, so its disappearance marks the end
        // of the save.
        waitUntil(() -> !opcoes.isShowing(), "the options saved");
        onEdt(pesquisa::dispose);

        // The options row read here by its fixed key must hold the typed count.
        assertEquals(Integer.valueOf(registros), TelaCadastro.buscarNoBanco(OpcoesPesquisa.class, 9190L).getNrRegistrosPorPesquisa());
        SearchClass salva = Context.get(ServiceSearchClassImpl.class).findByClasse(TipoCaracteristicaProduto.class.getCanonicalName());
        // The field is matched by its path instead of by row, because the stored list need not
        // keep the table's order.
        SearchClassField campo = salva.getSearchFields().stream()
                .filter(f -> f.getPathField().equals(primeiro[0].getPathField())).findFirst().orElseThrow();
        // The stored flag is 1 for shown and 0 for hidden: a field that was shown before is turned
        // off, so 0 is expected.
        assertEquals(Integer.valueOf(visivel[0] ? 0 : 1), campo.getVisibleOpt());
    }

    /**
     * A search definition of the colours with two fields shown (code and name, under headers of
     * its own): the colours' search (menu "Cor", Pesquisar) shows those columns, the record found
     * read along each field's path; confirmed, the colour is shown on the screen.
     */
    @Test
    void pesquisaMostraOsCamposDaDefinicao() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Cor c = new Cor();
        c.setNome("VERDE " + m);
        c.setEmpresa(mentor.service.StaticObjects.getLogedEmpresa());
        Cor cor = TelaCadastro.salvar(c);
        SearchClass definicao = new SearchClass();
        definicao.setClasse(Cor.class.getCanonicalName());
        // Each row gives the path, the column header and the field type; both fields are active
        // and visible, each with a size of 10.
        for (String[] f : new String[][]{{"identificador", "Código da Cor", "java.lang.Long"}, {"nome", "Nome da Cor", "java.lang.String"}}) {
            SearchClassField campo = new SearchClassField();
            campo.setPathField(f[0]);
            campo.setDescricao(f[1]);
            campo.setFieldClass(f[2]);
            campo.setAtivo((short) 1);
            campo.setVisibleOpt(1);
            campo.setPercSize(10);
            definicao.getSearchFields().add(campo);
        }
        // The definition is stored only when the class has none, so repeated runs do not add a
        // second one for Cor.
        if (Context.get(ServiceSearchClassImpl.class).findByClasse(Cor.class.getCanonicalName()) == null) {
            TelaCadastro.salvar(definicao);
        }
        CorFrame tela = TelaCadastro.abrir(CorFrame.class);
        TelaCadastro.toolbar("Pesquisar");
        waitUntil(() -> showing(FinderFrame.class) != null, "the search dialog");
        FinderFrame pesquisa = showing(FinderFrame.class);
        // The predicate accepts any table, so this takes the first ContatoTable found in the
        // dialog.
        ContatoTable resultados = mentor.UiTestSupport.find(pesquisa, ContatoTable.class, t -> true);
        // The headers come from the definition's descriptions, in the order its fields were added.
        assertEquals("Código da Cor", resultados.getColumnModel().getColumn(0).getHeaderValue());
        assertEquals("Nome da Cor", resultados.getColumnModel().getColumn(1).getHeaderValue());
        onEdt(() -> {
            // The combo chooses the path to search by, and the text field receives the new
            // colour's identifier.
            mentor.UiTestSupport.find(pesquisa, contato.swing.ContatoComboBox.class, x -> true).setSelectedItem("identificador");
            mentor.UiTestSupport.find(pesquisa, contato.swing.ContatoTextField.class, x -> true).setText(String.valueOf(cor.getIdentificador()));
        });
        click(button(pesquisa.getContentPane(), "Pesquisar"));
        // The search runs asynchronously; searching by identifier leaves exactly one row.
        waitUntil(() -> resultados.getRowCount() == 1, "the colour found");
        assertEquals("VERDE " + m, resultados.getValueAt(0, 1));
        onEdt(() -> resultados.setRowSelectionInterval(0, 0));
        click(button(pesquisa.getContentPane(), "Confirmar"));
        // Confirmar passes the selected row to the screen, which shows it as its current object.
        waitUntil(() -> tela.getCurrentObject() != null, "the colour shown");
        assertEquals(cor.getIdentificador(), ((Cor) tela.getCurrentObject()).getIdentificador());
        TelaCadastro.fechar();
    }
}
