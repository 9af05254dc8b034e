/*
 * Drives the Cliente screen through a full registration. The records a client needs are stored
 * directly first: a country, a state, a city and a person category. The screen's nested panels are
 * reached by field name, and values are set on the Swing event thread before each toolbar Salvar.
 * Each refusal is answered through its dialog and checked to leave the screen in state 2. The
 * accepted save is then checked twice: once by reloading the Cliente from a cleared session, and
 * once by finding it on the screen and reading what its tables show. The main field is set by the
 * test and read by the toolbar helper, so that helper works only after loggedIn has returned.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People: a client registered on the menu's Cliente screen with its person, address, CNPJ and
 * state registration, first refused with the screen's own message for a CNPJ and then for a state
 * registration with wrong check digits, then saved once both are right.
 */
@Order(30)
class PessoasCadastroProcessTest {

    /**
     * Set at the start of the test. The toolbar helper and the state checks read the body panel
     * through it.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button with the given text on the main frame's body, for example Novo or
     * Salvar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A new Cliente: name, CEP, street, number, the city picked, legal person, CNPJ and category
     * filled in; a CNPJ with a wrong check digit is refused with "O número CNPJ/CPF é inválido!"
     * and nothing stored; with the right CNPJ, a Minas Gerais state registration with a wrong check
     * digit is refused with "Inscrição Estadual parece ser Inválida."; the right one saves the
     * client with its person, address, CNPJ and state registration, and with the two e-mails and
     * two phones added in the person's tabs, two authorised partners, the company that bills it
     * by NFC-e and a row of its financial sheet (Ficha Financeira, refused first without its
     * description, value and other data), all listed again when it is found.
     */
    @Test
    void cadastraClienteRecusandoCnpjEInscricaoInvalidos() throws Exception {
        main = loggedIn();
        // The mark has up to nine digits. It makes the client name unique, which the name query
        // below relies on to find no earlier client.
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Pais pais = new Pais();
        pais.setDescricao("Brasil " + marca);
        pais.setCodIbge("1058");
        // Each record is saved before the next one refers to it (country, then state, then city).
        // The returned instance replaces the local one, so later references carry the stored
        // identifier.
        pais = TelaCadastro.salvar(pais);
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas Gerais " + marca);
        uf.setCodIbge("31");
        uf.setPais(pais);
        uf = TelaCadastro.salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Uberlândia");
        cidade.setCodIbge("3170206");
        cidade.setUf(uf);
        // The stored city is kept because the saved address must point to its identifier.
        Cidade uberlandia = TelaCadastro.salvar(cidade);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Varejo " + marca);
        categoria.setAtivo((short) 1);
        categoria.setDataCadastro(new Date());
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        // The stored category is both chosen in the screen's combo and compared by identifier in
        // the client's billing data.
        CategoriaPessoa varejo = TelaCadastro.salvar(categoria);
        String nome = "CLIENTE " + marca;

        ClienteFrame tela = (ClienteFrame) UiTestSupport.openScreen(ClienteFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The person, address and complement are nested panels. Each is looked up inside the one
        // that contains it.
        PessoaFrame pessoa = field(tela, "pnlPessoa");
        EnderecoFrame endereco = field(pessoa, "pnlEndereco");
        ComplementoFrame complemento = field(pessoa, "pnlComplemento");
        // The CNPJ field is kept outside the lambda because it is changed again after the first
        // refusal.
        ContatoTextField cnpj = field(complemento, "txtCGC");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(pessoa, "txtNome")).setText(nome);
                ((ContatoTextField) field(endereco, "txtCep")).setText("38400100");
                ((ContatoTextField) field(endereco, "txtEndereco")).setText("Av. Afonso Pena");
                ((ContatoTextField) field(endereco, "txtNumero")).setText("100");
                // the city picked in the city finder
                java.lang.reflect.Field f = EnderecoFrame.class.getDeclaredField("cidade");
                // The city is written straight into the address panel's cidade field by reflection
                // rather than chosen in a finder. setAccessible lets the write through whatever
                // the field's access.
                f.setAccessible(true);
                f.set(endereco, uberlandia);
                ((ContatoRadioButton) field(complemento, "rdbPessoaJuridica")).setSelected(true);
                // This CNPJ differs from the accepted one only in its last digit (…182 here, …181
                // later).
                cnpj.setText("11222333000182");
                ((ContatoComboBox) field(tela, "cmbCategoriaPessoa")).setSelectedItem(varejo);
            } catch (ReflectiveOperationException e) {
                // Reflection failures surface as an unchecked exception so the lambda can run on
                // the event thread.
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The refusal is answered with OK. The next assertion shows the screen is still in insert
        // mode (state 2).
        answer("O número CNPJ/CPF é inválido!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // The query by the unique name returning zero rows shows the refused client was not
        // stored.
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(Cliente.class), "nome", nome, 0, "identificador", true).size());

        // a state registration of Minas Gerais with a wrong check digit, then the right one
        ContatoTextField inscricao = field(complemento, "txtInscEstadual");
        onEdt(() -> {
            // The CNPJ is corrected in the same step, so the next refusal can only come from the
            // state registration.
            cnpj.setText("11222333000181");
            // The formatted registration ends in 0082. The accepted one set below ends in 0081 and
            // is typed without separators, which is also how it is stored.
            inscricao.setText("062.307.904/0082");
        });
        toolbar("Salvar");
        answer("Inscrição Estadual parece ser Inválida.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // Only the registration changes before the final save.
        onEdt(() -> inscricao.setText("0623079040081"));
        // the person's e-mails and phones: two rows each, added and typed in their tabs
        ContatoTable emails = field(pessoa, "tblEmails");
        ContatoTable telefones = field(pessoa, "tblTelefones");
        // Each pass clicks the add button once for e-mails and once for phones, so two passes
        // should leave two rows in each table.
        for (int i = 0; i < 2; i++) {
            click(UiTestSupport.find(pessoa, AbstractButton.class, b -> "btnAdicionarEmail".equals(b.getName())));
            click(UiTestSupport.find(pessoa, AbstractButton.class, b -> "btnAdicionarTelefone".equals(b.getName())));
        }
        // The rows are added asynchronously from the clicks, so their counts are waited for before
        // the cells are written.
        waitUntil(() -> emails.getRowCount() == 2 && telefones.getRowCount() == 2, "two e-mails and two phones");
        // two partners authorised and the logged company billing the client by NFC-e
        ContatoTable socios = field(tela, "tblSocios");
        ContatoTable nfce = field(tela, "tblNFCe");
        // Two clicks on the partner add button create the two partner rows.
        for (int i = 0; i < 2; i++) {
            click(UiTestSupport.find(tela, AbstractButton.class, b -> "btnAdicionarSocio".equals(b.getName())));
        }
        // Adds the logged company to the NFC-e table by searching for it by identifier through the
        // button named btnAdicionarNFCe.
        TelaCadastro.pesquisarPorId(UiTestSupport.find(tela, AbstractButton.class, b -> "btnAdicionarNFCe".equals(b.getName())),
                StaticObjects.getLogedEmpresa().getIdentificador());
        // One NFC-e row is expected, for the single company added.
        waitUntil(() -> socios.getRowCount() == 2 && nfce.getRowCount() == 1, "two partners and one company");
        onEdt(() -> {
            // Column 0 of the partner table holds the partner name.
            socios.getModel().setValueAt("SOCIO A " + marca, 0, 0);
            socios.getModel().setValueAt("SOCIO B " + marca, 1, 0);
        });
        onEdt(() -> {
            for (int i = 0; i < 2; i++) {
                // Column 1 holds the value. For i = 0 the e-mail is "c0" + marca + "@x.com" and
                // the phone is "343200000"; for i = 1 they are "c1…" and "343210000". These are
                // the values checked after the reload.
                emails.getModel().setValueAt("c" + i + marca + "@x.com", i, 1);
                telefones.getModel().setValueAt("3432" + i + "0000", i, 1);
            }
        });
        BasePanel ficha = field(tela, "pnlDadosFichaFinanceira");
        ContatoToolbarItens barraFicha = field(ficha, "contatoToolbarItens1");
        // The financial sheet has its own item toolbar. Its state 2 marks a row being edited,
        // separate from the main screen's state.
        click(button(barraFicha, "Novo"));
        waitUntil(() -> barraFicha.getState() == 2, "a new row of the financial sheet");
        // The three fields are filled one at a time after each refusal, so each Salvar reaches the
        // next required field: description, then value, then other data.
        TelaCadastro.recusaItem(barraFicha, "Campo descrição é obrigatório.");
        TelaCadastro.texto(ficha, "txtDescricao", "Faturamento anual " + marca);
        TelaCadastro.recusaItem(barraFicha, "Campo valor é obrigatório.");
        TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(ficha, "txtValor")).setDouble(120000.0));
        TelaCadastro.recusaItem(barraFicha, "Campo Outros dados é obrigatório.");
        TelaCadastro.preencher(() -> ((ContatoTextArea) field(ficha, "txtOutrasInformacoes")).setText("Balanco auditado"));
        click(button(barraFicha, "Salvar"));
        // The row is accepted once the sheet's toolbar returns to state 0. A dialog instead means
        // it was refused.
        waitUntil(() -> barraFicha.getState() == 0 || messageDialog() != null, "the row of the financial sheet kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The message count before the main save lets a new non-dialog message end the wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends on (state 0 and not saving), on a dialog, or
        // on a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the client to be saved");
        if (messageDialog() != null) {
            // A dialog at this point is a refusal of the client. The value answer returns becomes
            // the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The identifier assigned by the save is read from the screen's current object and must
        // not be null.
        Long id = ((Cliente) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // The session is cleared so the reload reads the stored client with all its nested
        // collections.
        CoreBdUtil.getInstance().getSession().clear();
        Cliente salvo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cliente.class), id);
        assertEquals(nome, salvo.getPessoa().getNome());
        assertEquals("11222333000181", salvo.getPessoa().getComplemento().getCnpj());
        assertEquals("0623079040081", salvo.getPessoa().getComplemento().getInscEst());
        assertEquals(uberlandia.getIdentificador(), salvo.getPessoa().getEndereco().getCidade().getIdentificador());
        assertEquals(varejo.getIdentificador(), salvo.getFaturamento().getCategoriaPessoa().getIdentificador());
        assertEquals(2, salvo.getPessoa().getComplemento().getEmails().size());
        assertEquals(2, salvo.getPessoa().getComplemento().getTelefones().size());
        assertEquals(2, salvo.getFichaFinanceira().getSociosAutorizadas().size());
        // Only the first NFC-e entry is checked, matching the single company added.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getClientesNFCe().get(0).getEmpresa().getIdentificador());
        assertEquals(1, salvo.getDadosFichaFinanceira().size());
        assertEquals("Faturamento anual " + marca, salvo.getDadosFichaFinanceira().get(0).getDescricao());
        assertEquals(120000.0, salvo.getDadosFichaFinanceira().get(0).getValor(), 0.001);
        // Finding the client again on the screen tests that the stored rows are shown, not just
        // stored.
        TelaCadastro.buscar(tela, id);
        waitUntil(() -> emails.getRowCount() == 2 && telefones.getRowCount() == 2 && socios.getRowCount() == 2 && nfce.getRowCount() == 1,
                "the e-mails, phones, partners and company shown again");
        // Values are gathered into a set, so the comparison does not depend on the order in which
        // rows come back. Six distinct values are expected: two e-mails, two phones and two
        // partners.
        java.util.Set<Object> listados = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            listados.add(emails.getModel().getValueAt(i, 1));
            listados.add(telefones.getModel().getValueAt(i, 1));
            listados.add(socios.getModel().getValueAt(i, 0));
        }
        assertEquals(java.util.Set.of("c0" + marca + "@x.com", "c1" + marca + "@x.com", "343200000", "343210000",
                "SOCIO A " + marca, "SOCIO B " + marca), listados);
        // The financial sheet panel lists exactly one row, and its current object is the row saved
        // above.
        assertEquals(1, ficha.getList().size());
        assertEquals("Faturamento anual " + marca, ((DadosFichaFinanceira) ficha.getCurrentObject()).getDescricao());
        // Closes the Cliente screen at the end of the test.
        onEdt(main::closeScreen);
    }
}
