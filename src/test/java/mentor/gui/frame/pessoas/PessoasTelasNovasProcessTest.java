/*
 * Drives three people screens end to end through the TelaCadastro and UiTestSupport helpers. Each
 * test saves the records it needs straight to the database with salvar, then opens the screen. It
 * checks that saving is refused with the screen's message while a required value is missing or out
 * of range, fills the value, saves, and reads the record back with buscarNoBanco. The employee
 * test then passes the saved id to verColaboradorPelaManutencao, which reaches the same employee
 * from the HR maintenance screen's popup menu. Each test closes its screen in finally, and
 * empresaRh also restores the company settings it changed.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.estado;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColabPopup;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaRHFrame;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People records whose screens the menu now reaches by their own nodes: the union, the company's
 * payroll settings and the employee, each refused with the screen's own message, saved and read
 * back from the database.
 */
@Order(30)
public class PessoasTelasNovasProcessTest {

    /**
     * Each test starts from a logged-in session before it opens any screen.
     */
    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * Saves a new cost centre for the logged company and returns the saved instance; m only tags
     * the name so the record can be told apart.
     */
    private static CentroCusto centroCusto(String m) throws Exception {
        CentroCusto cc = new CentroCusto();
        // The code is the nanosecond clock modulo one billion, zero-padded to nine digits, so
        // repeated calls get different codes in practice; for example 1234567 becomes 001234567.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Pessoas telas " + m);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(cc);
    }

    /**
     * A valid CPF made of the nine digits given.
     */
    private static String cpf(String nove) {
        // Appends two check digits, each over all digits so far: weights run from length+1 down to
        // 2, and the weighted sum's remainder by 11 gives 0 when below 2, otherwise 11 minus it.
        // Example: 111444777 sums to 162, remainder 8, digit 3; then 1114447773 sums to 204,
        // remainder 6, digit 5, giving 11144477735. The input must be digits only.
        String n = nove;
        for (int d = 0; d < 2; d++) {
            int soma = 0;
            for (int i = 0; i < n.length(); i++) {
                soma += (n.charAt(i) - '0') * (n.length() + 1 - i);
            }
            int resto = soma % 11;
            // The digit is always 0 to 9, so string concatenation appends one character and the
            // second pass weighs ten digits.
            n += resto < 2 ? 0 : 11 - resto;
        }
        return n;
    }

    /**
     * Union register: refused first without the person, then with month 13, and saved once the
     * month is 5; the stored row must carry the person, the month and the CNPJ typed.
     */
    @Test
    void sindicato() throws Exception {
        String m = marca();
        // The union's person is saved directly in the database, so the screen only has to pick it.
        Pessoa nova = new Pessoa();
        nova.setNome("SINDICATO DOS COMERCIARIOS " + m);
        nova.setAtivo((short) 1);
        Pessoa pessoa = salvar(nova);
        SindicatoFrame tela = abrir(SindicatoFrame.class);
        try {
            // On a new, empty record the first refusal concerns the person.
            novo();
            recusa("Informe a Pessoa do Sindicato!");
            escolher(tela, "pnlPessoa", pessoa);
            // 13 is one past the range the screen accepts, so this save is refused; 5 then lies
            // inside 1 to 12.
            preencher(() -> ((ContatoShortTextField) field(tela, "txtMesDataBase")).setShort((short) 13));
            recusa("O mês da data-base deve estar entre 1 e 12!");
            preencher(() -> ((ContatoShortTextField) field(tela, "txtMesDataBase")).setShort((short) 5));
            texto(tela, "txtCnpjSindicato", "11.444.777/0001-61");
            Long id = salva(tela);
            Sindicato salvo = buscarNoBanco(Sindicato.class, id);
            assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
            assertEquals((short) 5, salvo.getMesDataBase().shortValue());
            assertEquals("11.444.777/0001-61", salvo.getCnpjSindicato());
        } finally {
            fechar();
        }
    }

    /**
     * The company's one payroll settings record: shown on opening, refused without an hour
     * divisor, saved with a CNAE and a default cost centre, then put back as it was.
     */
    @Test
    void empresaRh() throws Exception {
        String m = marca();
        CentroCusto cc = centroCusto(m);
        EmpresaRHFrame tela = abrir(EmpresaRHFrame.class);
        // The screen opens on the company's existing settings record; the values captured here are
        // what the finally block puts back.
        EmpresaRh antes = (EmpresaRh) tela.getCurrentObject();
        String cnaeAntes = antes.getCodCNAE();
        CentroCusto ccAntes = antes.getCentroCustoPadrao();
        Double divisorAntes = antes.getFatorDivisor();
        try {
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), antes.getEmpresa().getIdentificador());
            editar();
            // A zero divisor counts as missing, so the save is refused with the divisor message.
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtFatorDivisor")).setDouble(0.0));
            recusa("Informe o Fator Divisor de horas!");
            // Puts back a positive divisor: the previous one if it was positive, otherwise 220.0,
            // since a null or zero value would be refused again.
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtFatorDivisor")).setDouble(divisorAntes != null && divisorAntes > 0 ? divisorAntes : 220.0));
            // A default cost centre is picked only when the record has none, so an existing
            // default is left as it was.
            if (ccAntes == null) {
                escolher(tela, "pnlCentroCustoPadrao", cc);
            }
            // The CNAE is C plus the first six characters of the mark, so it differs between runs;
            // the mark must have at least six characters.
            texto(tela, "txtCodCNAE", "C" + m.substring(0, 6));
            Long id = salva(tela);
            // Saving edits the one existing record, so the returned id is that record's own.
            assertEquals(antes.getIdentificador(), id);
            EmpresaRh salva = buscarNoBanco(EmpresaRh.class, id);
            assertEquals("C" + m.substring(0, 6), salva.getCodCNAE());
        } finally {
            fechar();
            // Reloads the record after the screen is closed, then writes the three captured values
            // onto it and onto the cached copy from StaticObjects, so later tests find the
            // settings as before.
            EmpresaRh volta = buscarNoBanco(EmpresaRh.class, antes.getIdentificador());
            // the record and the program's cached copy both put back as they were
            for (EmpresaRh e : new EmpresaRh[]{volta, StaticObjects.getEmpresaRh()}) {
                if (e != null) {
                    e.setCodCNAE(cnaeAntes);
                    e.setCentroCustoPadrao(ccAntes);
                    e.setFatorDivisor(divisorAntes);
                }
            }
            salvar(volta);
        }
        // Confirms the restore reached the database.
        assertEquals(cnaeAntes, buscarNoBanco(EmpresaRh.class, antes.getIdentificador()).getCodCNAE());
    }

    /**
     * A person of that name as the employee register takes one: whole address (a city of its
     * own) and a valid CPF made of the mark.
     */
    public static Pessoa pessoaDoColaborador(String nome, String m) throws Exception {
        Pessoa nova = new Pessoa();
        nova.setNome(nome);
        Endereco endereco = new Endereco();
        endereco.setCep("38400100");
        endereco.setLogradouro("RUA " + m);
        endereco.setNumero("10");
        // a city of its own, whole as the person's address check wants it (state, country, codes)
        com.touchcomp.basementor.model.vo.Pais pais = new com.touchcomp.basementor.model.vo.Pais();
        pais.setDescricao("BRASIL COLAB " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("MINAS COLAB " + m);
        uf.setCodIbge("31");
        // Country, state and city are saved in that order, each before the record pointing to it:
        // the state refers to the saved country and the city to the saved state.
        uf.setPais(salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE COLAB " + m);
        cidade.setCodIbge("06200");
        cidade.setUf(salvar(uf));
        endereco.setCidade(salvar(cidade));
        nova.setEndereco(endereco);
        Complemento complemento = new Complemento();
        // The mark must be all digits: it is parsed, cut to nine digits modulo one billion,
        // zero-padded and given CPF check digits, and the result is stored in the complement's
        // CNPJ field.
        complemento.setCnpj(cpf(String.format("%09d", Long.parseLong(m) % 1000000000L)));
        nova.setComplemento(complemento);
        return salvar(nova);
    }

    /**
     * An employee of a person already registered (the screen's person search), with the function,
     * cost centre and type payroll reads. Edited, another employment of the employee (its
     * Múltiplos Vínculos tab) asks the employer's name and CNPJ (an invalid CNPJ is refused and
     * cleared on leaving the field, a valid one is formatted) and the eSocial category; confirmed
     * with the remuneration, it is saved with the employee, active, the CNPJ kept as digits, and
     * listed again when the employee is found again.
     */
    @Test
    void colaborador() throws Exception {
        String m = marca();
        Pessoa pessoa = pessoaDoColaborador("COLABORADOR TELA " + m, m);
        // A function needs a saved CBO, so the CBO is saved first; the saved function, cost
        // centre, type and eSocial category are then picked on the screen.
        Cbo novoCbo = new Cbo();
        novoCbo.setCodigo("4110");
        novoCbo.setDescricao("Auxiliar " + m);
        novoCbo.setTipo("O");
        Funcao novaFuncao = new Funcao();
        novaFuncao.setDescricao("AUXILIAR COLAB " + m);
        novaFuncao.setCbo(salvar(novoCbo));
        Funcao funcao = salvar(novaFuncao);
        CentroCusto cc = centroCusto(m);
        TipoColaborador tc = new TipoColaborador();
        tc.setDescricao("Mensalista telas " + m);
        TipoColaborador tipo = salvar(tc);
        EsocCategoriaTrabalhador c = new EsocCategoriaTrabalhador();
        c.setCodigo("101");
        EsocCategoriaTrabalhador categoria = salvar(c);

        ColaboradorFrame tela = abrir(ColaboradorFrame.class);
        Long id;
        try {
            novo();
            // The employee is built on the person already saved, found through the screen's person
            // search by its id.
            pesquisarPorId((ContatoButton) field(tela, "btnPesquisarPessoa"), pessoa.getIdentificador());
            texto(tela, "txtNumeroRegistro", "R" + m);
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorSalario")).setDouble(2750.0));
            // With person, registration and salary filled but no function, the save is refused
            // with the function message; function, cost centre and type are picked before saving.
            recusa("Informe a Função do Colaborador!");
            escolher(tela, "pnlFuncao", funcao);
            escolher(tela, "pnlCentroCusto", cc);
            escolher(tela, "pnlTipoColaborador", tipo);
            id = salva(tela);
            Colaborador salvo = buscarNoBanco(Colaborador.class, id);
            assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
            assertEquals("R" + m, salvo.getNumeroRegistro());
            assertEquals(2750.0, salvo.getValorSalario());
            assertEquals(funcao.getIdentificador(), salvo.getFuncao().getIdentificador());
            assertEquals(cc.getIdentificador(), salvo.getCentroCusto().getIdentificador());
            assertEquals(tipo.getIdentificador(), salvo.getTipoColaborador().getIdentificador());
            // The company comes from the logged session, not from any field on the screen.
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

            // The employee is edited again to use the multiple-employment tab, whose toolbar adds
            // and saves rows apart from the main save.
            editar();
            BasePanel vinculos = field(tela, "pnlMultiplosVinculos");
            ContatoToolbarItens barra = field(vinculos, "toolbarItensBasicButtons1");
            click(button(barra, "Novo"));
            // Novo leaves the tab's toolbar in state 2; each recusaItem then expects the next
            // missing field's message, name first and CNPJ second.
            waitUntil(() -> barra.getState() == 2, "a new employment");
            recusaItem(barra, "Informe o Nome do Empregador");
            texto(vinculos, "txtNome", m + " empregador");
            recusaItem(barra, "Informe o CNPJ do Empregador");
            ContatoMaskTextField cnpj = field(vinculos, "txtCnpjOutrosVinculos");
            preencher(() -> cnpj.setText("11222333000100"));
            // The focus-loss check is queued on the event thread so this thread is free to answer
            // the dialog it raises; the invalid number is refused with that message and the field
            // is cleared.
            SwingUtilities.invokeLater(((CadastroMutiplosVinculosFrame) vinculos)::cgcFocus);
            answer("CPF inválido.", JOptionPane.OK_OPTION);
            assertEquals("", cnpj.getText());
            // A valid number runs the same check with no dialog, and the field is left in its
            // masked form.
            preencher(() -> {
                cnpj.setText("11222333000181");
                ((CadastroMutiplosVinculosFrame) vinculos).cgcFocus();
            });
            assertEquals("11.222.333/0001-81", cnpj.getText());
            recusaItem(barra, "Informe a Categoria do Empregado, no vinculo");
            escolher((ContatoComboBox) field(vinculos, "cmbCategoriaTrabalhadorEsoc"), categoria.getIdentificador());
            preencher(() -> ((ContatoDoubleTextField) field(vinculos, "txtValorRemuneracao")).setDouble(1800.0));
            // Saving the row brings the toolbar back to state 0; only then is the whole employee
            // saved, which stores the row.
            click(button(barra, "Salvar"));
            waitUntil(() -> barra.getState() == 0, "the employment kept");
            salva(tela);
            Colaborador comVinculo = buscarNoBanco(Colaborador.class, id);
            assertEquals(1, comVinculo.getMultiplosVinculos().size());
            CadastroMultiplosVinculos vinculo = comVinculo.getMultiplosVinculos().get(0);
            assertEquals(m + " empregador", vinculo.getNome());
            // The stored CNPJ keeps only the digits, without the mask shown on screen.
            assertEquals("11222333000181", vinculo.getCnpj());
            assertEquals(1800.0, vinculo.getValorRemuneracaoRecebida());
            assertEquals(categoria.getIdentificador(), vinculo.getEsocCategoria().getIdentificador());
            assertEquals((short) 1, vinculo.getAtivo());
            // Loading the employee again must refill the tab from the database.
            buscar(tela, id);
            // An empty task run on the event thread lets the events queued by the load finish
            // before the tab's list is read.
            onEdt(() -> { });
            assertEquals(1, vinculos.getList().size());
            assertEquals(m + " empregador", ((CadastroMultiplosVinculos) vinculos.getCurrentObject()).getNome());
        } finally {
            // If a step failed while the screen was still editing, the edit is cancelled before
            // the screen is closed.
            if (estado() != 0) {
                cancelar();
            }
            fechar();
        }
        // Reached only when the register part passed, so id holds the saved employee.
        verColaboradorPelaManutencao(pessoa.getNome(), id);
    }

    /**
     * The HR maintenance screen's employee list: its right-click menu "Ver Colaborador" opens the
     * employee register (by its node) showing the employee.
     */
    private static void verColaboradorPelaManutencao(String nome, Long id) throws Exception {
        // Creates the records the maintenance screen's tabs need, tagged with a fresh mark.
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas(marca());
        ManutencaoColaboradorRhFrame manutencao = (ManutencaoColaboradorRhFrame) UiTestSupport.openScreen(ManutencaoColaboradorRhFrame.class.getName());
        try {
            // Adds the employee to the screen's list by its id; the name field then shows it.
            PessoasTecnicoEmpresaProcessTest.adicionar(manutencao, "btnAdicionarColaborador", id);
            ContatoTextField mostrado = field(manutencao, "txtNomeColaborador");
            waitUntil(() -> nome.equals(mostrado.getText()), "the colaborador in the maintenance; messages " + UiTestSupport.otherMessages);
            ContatoTable lista = field(manutencao, "tblColaborador");
            onEdt(() -> {
                // Selects the first row and passes a right-button click, flagged as a popup
                // trigger, straight to every mouse listener of the table on the event thread, so
                // the table's popup opens without a real mouse.
                lista.getSelectionModel().setSelectionInterval(0, 0);
                MouseEvent direito = new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3);
                for (MouseListener l : lista.getMouseListeners()) {
                    l.mouseClicked(direito);
                }
            });
            AtomicReference<JMenuItem> ver = new AtomicReference<>();
            // Polls the menu selection path until it holds the table's popup, whose first
            // component is taken as the item to check.
            waitUntil(() -> {
                for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    if (e instanceof ManutencaoColabPopup) {
                        ver.set((JMenuItem) ((ManutencaoColabPopup) e).getComponent(0));
                    }
                }
                return ver.get() != null;
            }, "the employee list's popup");
            assertEquals("Ver Colaborador", ver.get().getText());
            onEdt(ver.get()::doClick);
            // Clicking the item replaces the body's content with the employee register, which then
            // loads the employee by id.
            waitUntil(() -> MainFrame.getInstance().getBodyPanel().getContent() instanceof ColaboradorFrame, "the employee register opened by the link");
            ColaboradorFrame aberto = (ColaboradorFrame) MainFrame.getInstance().getBodyPanel().getContent();
            waitUntil(() -> aberto.getCurrentObject() != null, "the employee shown");
            assertEquals(id, ((Colaborador) aberto.getCurrentObject()).getIdentificador());
            ContatoTextField registro = field(aberto, "txtNumeroRegistro");
            // A filled registration field shows the loaded record reached the screen's fields.
            waitUntil(() -> registro.getText() != null && !registro.getText().isEmpty(), "the employee's registration shown");
        } finally {
            // Closes the employee register, then the maintenance screen too if it came back into
            // the body.
            fechar();
            if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ManutencaoColaboradorRhFrame) {
                fechar();
            }
        }
    }
}
