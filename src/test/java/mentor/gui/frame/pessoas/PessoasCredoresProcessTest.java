package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.InstituicaoEnsino;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.IntermediadorComercial;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.fornecedorticketalimentacao.FornecedorTicketAlimentacaoFrame;
import mentor.gui.frame.pessoas.instituicaoensino.InstituicaoEnsinoFrame;
import mentor.gui.frame.pessoas.instituicaovalores.AgenciaValoresFrame;
import mentor.gui.frame.pessoas.intermediadorcomercial.IntermediadorComercialFrame;
import mentor.gui.frame.pessoas.outrocredor.OutroCredorFrame;
import mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People: the registers made of a person typed in by its id (school, other creditor), with the
 * person's lookup, the accounting account's lookup and the one-record-per-person rule.
 */
@Order(30)
class PessoasCredoresProcessTest {

    private MainFrame main;

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Saves and reads the refusal the program shows in its error window (the service's own
     * message); the record stays in insert mode.
     */
    private void recusaAoGravar(String esperado) throws Exception {
        toolbar("Salvar");
        String texto = TelaCadastro.erroLog();
        org.junit.jupiter.api.Assertions.assertTrue(texto.contains(esperado), texto);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * A value typed in the field and the field left, as the user does.
     */
    private static void digitar(JTextField campo, String valor) throws Exception {
        onEdt(() -> campo.setText(valor));
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
        onEdt(() -> { });
    }

    private static Cidade cidade(String m) throws Exception {
        Pais pais = new Pais();
        pais.setDescricao("PAIS " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas " + m);
        uf.setCodIbge("31");
        uf.setPais(TelaCadastro.salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + m);
        cidade.setUf(TelaCadastro.salvar(uf));
        return TelaCadastro.salvar(cidade);
    }

    private static Pessoa pessoa(String nome, Cidade cidade, short ativo) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj("52998224725");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setNumero("1");
        endereco.setCidade(cidade);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo(ativo);
        p.setTipoPessoa((short) 0);
        p.setDataCadastro(new Date());
        p.setComplemento(complemento);
        p.setEndereco(endereco);
        return TelaCadastro.salvar(p);
    }

    /**
     * Instituição de Ensino: refused with no person ("Pessoa é Obrigatório!"); an inactive person
     * typed in is refused ("Pessoa Inativa!") and cleared; an active one shows its name and the
     * school saves with it and is found again; a second school of the same person is refused
     * ("Já existe uma Instituição de Ensino cadastrada com a mesma Pessoa!").
     */
    @Test
    void instituicaoDeEnsinoUmaPorPessoa() throws Exception {
        String m = "dbp " + marca();
        Cidade cidade = cidade(m);
        Pessoa inativa = pessoa("INATIVA " + m, cidade, (short) 0);
        Pessoa escola = pessoa("ESCOLA " + m, cidade, (short) 1);
        InstituicaoEnsinoFrame tela = (InstituicaoEnsinoFrame) UiTestSupport.openScreen(InstituicaoEnsinoFrame.class.getName());
        novo();
        recusa("Pessoa é Obrigatório!");
        JTextField idPessoa = field(tela, "txtIdPessoa");
        ContatoTextField nome = field(tela, "txtNome");
        digitar(idPessoa, inativa.getIdentificador().toString());
        answer("Pessoa Inativa!", JOptionPane.OK_OPTION);
        onEdt(() -> { });
        assertEquals("", nome.getText());
        digitar(idPessoa, escola.getIdentificador().toString());
        assertNull(messageDialog());
        assertEquals("ESCOLA " + m, nome.getText());
        Long id = salva(tela);
        assertEquals(escola.getIdentificador(), buscarNoBanco(InstituicaoEnsino.class, id).getPessoa().getIdentificador());
        buscar(tela, id);
        assertEquals("ESCOLA " + m, nome.getText());

        novo();
        digitar(idPessoa, escola.getIdentificador().toString());
        recusaAoGravar("Já existe uma Instituição de Ensino cadastrada com a mesma Pessoa!");
        cancelar();
        onEdt(main::closeScreen);
    }

    /**
     * Outro Credor: refused with no person ("Pessoa é Obrigatório!") and, with its person, with
     * no account ("Plano de Conta é Obrigatório!"); the reduced code of a synthetic account typed
     * in is refused ("Conta Sintética.") and cleared; that of its analytic child shows the
     * account's description and the creditor saves with the person and that account.
     */
    @Test
    void outroCredorSoComContaAnalitica() throws Exception {
        String m = marca();
        Cidade cidade = cidade(m);
        Pessoa credor = pessoa("CREDOR dbp " + m, cidade, (short) 1);
        String codigo = "29" + (m + "0000000").substring(0, 7);
        PlanoConta sintetica = new PlanoConta();
        sintetica.setCodigo(codigo.substring(0, 5));
        sintetica.setDescricao("Credores " + m);
        sintetica.setReduzida(("7" + m).substring(0, 5));
        sintetica.setAtivo((short) 1);
        sintetica.setTipoConta((short) 1);
        TelaCadastro.salvar(sintetica);
        PlanoConta analitica = new PlanoConta();
        analitica.setCodigo(codigo);
        analitica.setDescricao("Credor dbp " + m);
        analitica.setReduzida(("6" + m).substring(0, 5));
        analitica.setAtivo((short) 1);
        analitica.setTipoConta((short) 1);
        analitica = TelaCadastro.salvar(analitica);

        OutroCredorFrame tela = (OutroCredorFrame) UiTestSupport.openScreen(OutroCredorFrame.class.getName());
        novo();
        recusa("Pessoa é Obrigatório!");
        digitar(field(tela, "txtIdPessoa"), credor.getIdentificador().toString());
        assertEquals("CREDOR dbp " + m, ((ContatoTextField) field(tela, "txtNome")).getText());
        recusa("Plano de Conta é Obrigatório!");
        JTextField reduzido = field(tela, "txtReduzido");
        ContatoTextField descricaoConta = field(tela, "txtDescricaoConta");
        digitar(reduzido, sintetica.getReduzida());
        answer("Conta Sintética.", JOptionPane.OK_OPTION);
        onEdt(() -> { });
        assertEquals("", descricaoConta.getText());
        digitar(reduzido, analitica.getReduzida());
        assertNull(messageDialog());
        assertEquals("Credor dbp " + m, descricaoConta.getText());
        Long id = salva(tela);

        OutroCredor salvo = buscarNoBanco(OutroCredor.class, id);
        assertEquals(credor.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(analitica.getIdentificador(), salvo.getPlanoConta().getIdentificador());
        buscar(tela, id);
        assertEquals("Credor dbp " + m, descricaoConta.getText());
        onEdt(main::closeScreen);
    }

    /**
     * Outro Credor found again, edited and saved: it saves (with its own update stamp, not its
     * person's) and keeps its person.
     */
    @Test
    void outroCredorEditadoSalvaDeNovo() throws Exception {
        String m = marca();
        Pessoa pessoa = pessoa("CREDOR EDITADO dbp " + m, cidade(m), (short) 1);
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("28" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Credor editado " + m);
        conta.setReduzida(("5" + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        OutroCredor credor = new OutroCredor();
        credor.setPessoa(pessoa);
        credor.setPlanoConta(TelaCadastro.salvar(conta));
        credor.setEmpresa(StaticObjects.getLogedEmpresa());
        credor.setDataCadastro(new Date());
        Long id = TelaCadastro.salvar(credor).getIdentificador();

        OutroCredorFrame tela = (OutroCredorFrame) UiTestSupport.openScreen(OutroCredorFrame.class.getName());
        buscar(tela, id);
        TelaCadastro.editar();
        assertEquals(id, salva(tela));
        assertEquals(pessoa.getIdentificador(), buscarNoBanco(OutroCredor.class, id).getPessoa().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * The registers of a person picked in the person finder: Intermediador Comercial refused
     * without a description ("Campo descrição é obrigatório."), without its identification
     * ("Campo identificação do intermediador é obrigatório.") and without the person ("Campo
     * pessoa é obrigatório."); Fornecedora de Ticket Alimentação without the person ("Informe a
     * Pessoa."); each then saved with its person, its description as typed (upper-cased by the
     * second) and found again.
     */
    @Test
    void registrosDaPessoaEscolhidaNoLocalizador() throws Exception {
        String m = marca();
        Pessoa pessoa = pessoa("INTERMEDIADOR dbp " + m, cidade(m), (short) 1);
        IntermediadorComercialFrame intermediador = (IntermediadorComercialFrame) UiTestSupport.openScreen(IntermediadorComercialFrame.class.getName());
        novo();
        recusa("Campo descrição é obrigatório.");
        ContatoTextField descricao = field(intermediador, "txtDescricao");
        onEdt(() -> descricao.setText("Marketplace dbp " + m));
        recusa("Campo identificação do intermediador é obrigatório.");
        ContatoTextField identificacao = field(intermediador, "txtIdentificadorIntermediador");
        onEdt(() -> identificacao.setText("ID" + m));
        recusa("Campo pessoa é obrigatório.");
        SearchEntityFrame pnlPessoa = field(intermediador, "pnlPessoa");
        onEdt(() -> pnlPessoa.setAndShowCurrentObject(pessoa));
        Long id = salva(intermediador);
        IntermediadorComercial salvo = buscarNoBanco(IntermediadorComercial.class, id);
        assertEquals("Marketplace dbp " + m, salvo.getDescricao());
        assertEquals("ID" + m, salvo.getIdentificacaoIntermediador());
        assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
        buscar(intermediador, id);
        assertEquals("ID" + m, identificacao.getText());
        onEdt(main::closeScreen);

        FornecedorTicketAlimentacaoFrame ticket = (FornecedorTicketAlimentacaoFrame) UiTestSupport.openScreen(
                FornecedorTicketAlimentacaoFrame.class.getName());
        novo();
        recusa("Informe uma Descrição");
        ContatoTextField descricaoTicket = field(ticket, "txtDescricao");
        onEdt(() -> descricaoTicket.setText("Vale dbp " + m));
        recusa("Informe a Pessoa.");
        SearchEntityFrame pessoaTicket = field(ticket, "pnlPessoa");
        onEdt(() -> pessoaTicket.setAndShowCurrentObject(pessoa));
        id = salva(ticket);
        FornecedoraTicketAlimentacao fornecedora = buscarNoBanco(FornecedoraTicketAlimentacao.class, id);
        assertEquals("VALE DBP " + m, fornecedora.getDescricao());
        assertEquals(pessoa.getIdentificador(), fornecedora.getPessoa().getIdentificador());
        buscar(ticket, id);
        assertEquals("VALE DBP " + m, descricaoTicket.getText());
        onEdt(main::closeScreen);
    }

    /**
     * Agência de Valores: refused without the person ("Primeiro, informe a pessoa da Agencia."),
     * without the institution ("Primeiro, informe a instituição de valor.") and without the number
     * ("Primeiro, informe o numero da Agencia."); with the person typed in, the bank chosen and the
     * number it saves and is found again showing the person's name; its account shows the two
     * collection wallets of the account, the one paid by CNAB ticked. In Editar of the agency and
     * of its account, ticking the other is refused naming the ticked one, of the same bank and
     * company; once that is unticked, the other is ticked and stored.
     */
    @Test
    void agenciaDeValoresDaPessoaNoBanco() throws Exception {
        String m = marca();
        Pessoa pessoa = pessoa("AGENCIA dbp " + m, cidade(m), (short) 1);
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("9" + m.substring(0, 2));
        banco.setNomeBanco("Banco dbp " + m);
        banco.setLiberarCnab((short) 0);
        Long bancoId = TelaCadastro.salvar(banco).getIdentificador();
        AgenciaValoresFrame tela = (AgenciaValoresFrame) UiTestSupport.openScreen(AgenciaValoresFrame.class.getName());
        novo();
        javax.swing.JComboBox cmbBanco = field(tela, "cmbBancoValor");
        onEdt(() -> cmbBanco.setSelectedIndex(-1));
        recusa("Primeiro, informe a pessoa da Agencia.");
        digitar(field(tela, "txtIdPessoa"), pessoa.getIdentificador().toString());
        assertEquals("AGENCIA dbp " + m, ((ContatoTextField) field(tela, "txtAgenciaDescricao")).getText());
        recusa("Primeiro, informe a instituição de valor.");
        onEdt(() -> {
            for (int i = 0; i < cmbBanco.getItemCount(); i++) {
                if (bancoId.equals(((InstituicaoValores) cmbBanco.getItemAt(i)).getIdentificador())) {
                    cmbBanco.setSelectedIndex(i);
                }
            }
        });
        recusa("Primeiro, informe o numero da Agencia.");
        ContatoTextField numero = field(tela, "txtNrAgencia");
        onEdt(() -> numero.setText("1234"));
        Long id = salva(tela);
        AgenciaValores salva = buscarNoBanco(AgenciaValores.class, id);
        assertEquals("1234", salva.getNrAgencia());
        assertEquals(bancoId, salva.getInstituicaoValor().getIdentificador());
        assertEquals(pessoa.getIdentificador(), salva.getPessoa().getIdentificador());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA dbp " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salva);
        conta = TelaCadastro.salvar(conta);
        for (int i = 0; i < 2; i++) {
            CarteiraCobranca carteira = new CarteiraCobranca();
            carteira.setNome("CARTEIRA " + i + " dbp " + m);
            carteira.setAtivo((short) 1);
            carteira.setEmpresa(StaticObjects.getLogedEmpresa());
            carteira.setContaValor(conta);
            carteira.setPagamentoCnab((short) i);
            TelaCadastro.salvar(carteira);
        }
        buscarNoBanco(AgenciaValores.class, id);
        buscar(tela, id);
        assertEquals("1234", numero.getText());
        ContatoTable carteiras = field(field(tela, "pnlConta"), "tblCarteiras");
        UiTestSupport.waitUntil(() -> carteiras.getRowCount() == 2, "the account's two wallets");
        java.util.Set<Object> listadas = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            CarteiraCobranca c = (CarteiraCobranca) carteiras.getObject(i);
            listadas.add(c.getNome() + " " + carteiras.getModel().getValueAt(i, 1));
        }
        assertEquals(java.util.Set.of("CARTEIRA 0 dbp " + m + " false", "CARTEIRA 1 dbp " + m + " true"), listadas);
        TelaCadastro.editar();
        UiTestSupport.click(UiTestSupport.button(field(tela, "pnlConta"), "Editar"));
        UiTestSupport.waitUntil(() -> carteiras.isCellEditable(0, 1), "the account's wallets editable");
        int cnab = ((CarteiraCobranca) carteiras.getObject(0)).getPagamentoCnab() == 1 ? 0 : 1;
        SwingUtilities.invokeLater(() -> carteiras.setValueAt(Boolean.TRUE, 1 - cnab, 1));
        String aviso = answer("Já existe uma Carteira de Cobranca cadastrada", JOptionPane.OK_OPTION);
        assertEquals("CARTEIRA 1 dbp " + m, aviso.substring(aviso.indexOf("Carteira: ") + 10));
        onEdt(() -> carteiras.setValueAt(Boolean.FALSE, cnab, 1));
        onEdt(() -> carteiras.setValueAt(Boolean.TRUE, 1 - cnab, 1));
        CarteiraCobranca marcada = (CarteiraCobranca) carteiras.getObject(1 - cnab);
        assertEquals((short) 1, buscarNoBanco(CarteiraCobranca.class, marcada.getIdentificador()).getPagamentoCnab());
        assertEquals((short) 0, buscarNoBanco(CarteiraCobranca.class, ((CarteiraCobranca) carteiras.getObject(cnab)).getIdentificador()).getPagamentoCnab());
        cancelar();
        onEdt(main::closeScreen);
    }

    /**
     * A component the panel inherits from its generic address or complement panel.
     */
    private static <T> T herdado(Object painel, String nome) throws ReflectiveOperationException {
        java.lang.reflect.Field f = painel.getClass().getSuperclass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(painel);
    }

    /**
     * Transportador Redespacho: refused without a name ("Campo Nome é obrigatório!") and, with its
     * address, with a CPF of wrong check digits ("O número CNPJ/CPF é inválido!"); with a valid
     * CPF and an exempt state registration it saves with its address and complement and is found
     * again.
     */
    @Test
    void transportadorRedespachoComEnderecoECpf() throws Exception {
        String m = marca();
        Cidade cidade = cidade(m);
        cidade.setCodIbge("3170206");
        cidade = TelaCadastro.salvar(cidade);
        Cidade daTransportadora = cidade;
        TransportadorRedespachoFrame tela = (TransportadorRedespachoFrame) UiTestSupport.openScreen(TransportadorRedespachoFrame.class.getName());
        novo();
        recusa("Campo Nome é obrigatório!");
        ContatoTextField nome = field(tela, "txtNome");
        Object endereco = field(tela, "pnlEndereco");
        Object complemento = field(tela, "pnlComplemento");
        onEdt(() -> {
            try {
                nome.setText("REDESPACHO dbp " + m);
                ((JTextField) herdado(endereco, "txtCep")).setText("38400100");
                ((JTextField) herdado(endereco, "txtEndereco")).setText("Rua " + m);
                ((JTextField) herdado(endereco, "txtNumero")).setText("5");
                java.lang.reflect.Field f = endereco.getClass().getSuperclass().getDeclaredField("cidade");
                f.setAccessible(true);
                f.set(endereco, daTransportadora);
                ((javax.swing.AbstractButton) herdado(complemento, "rdbPessoaFisica")).setSelected(true);
                ((JTextField) herdado(complemento, "txtCGC")).setText("52998224700");
                ((JTextField) herdado(complemento, "txtInscEstadual")).setText("ISENTO");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("O número CNPJ/CPF é inválido!");
        JTextField cpf = herdado(complemento, "txtCGC");
        onEdt(() -> cpf.setText("52998224725"));
        Long id = salva(tela);
        TransportadorRedespacho salvo = buscarNoBanco(TransportadorRedespacho.class, id);
        assertEquals("REDESPACHO dbp " + m, salvo.getNome());
        assertEquals("52998224725", salvo.getComplemento().getCnpj());
        assertEquals("ISENTO", salvo.getComplemento().getInscEst());
        assertEquals(daTransportadora.getIdentificador(), salvo.getEndereco().getCidade().getIdentificador());
        buscar(tela, id);
        assertEquals("REDESPACHO dbp " + m, nome.getText());
        onEdt(main::closeScreen);
    }

    /**
     * Transportador Redespacho with an address complement longer than its column (100): the
     * store's refusal is shown in the error window and the record stays in insert mode.
     */
    @Test
    void transportadorRedespachoRecusadoPeloBanco() throws Exception {
        String m = marca();
        Cidade cidade = cidade(m);
        cidade.setCodIbge("3170206");
        Cidade daTransportadora = TelaCadastro.salvar(cidade);
        TransportadorRedespachoFrame tela = (TransportadorRedespachoFrame) UiTestSupport.openScreen(TransportadorRedespachoFrame.class.getName());
        novo();
        ContatoTextField nome = field(tela, "txtNome");
        Object endereco = field(tela, "pnlEndereco");
        Object complemento = field(tela, "pnlComplemento");
        onEdt(() -> {
            try {
                nome.setText("REDESPACHO lng " + m);
                ((JTextField) herdado(endereco, "txtCep")).setText("38400100");
                ((JTextField) herdado(endereco, "txtEndereco")).setText("Rua " + m);
                ((JTextField) herdado(endereco, "txtNumero")).setText("5");
                ((JTextField) herdado(endereco, "txtComplemento")).setText("Bloco " + "B".repeat(100));
                java.lang.reflect.Field f = endereco.getClass().getSuperclass().getDeclaredField("cidade");
                f.setAccessible(true);
                f.set(endereco, daTransportadora);
                ((javax.swing.AbstractButton) herdado(complemento, "rdbPessoaFisica")).setSelected(true);
                ((JTextField) herdado(complemento, "txtCGC")).setText("52998224725");
                ((JTextField) herdado(complemento, "txtInscEstadual")).setText("ISENTO");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        recusaAoGravar("DataException");
        cancelar();
        onEdt(main::closeScreen);
    }
}
