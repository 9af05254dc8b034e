/*
 * Tests register screens that only need a description, plus a chosen option or value, through the
 * shared helper registro. Each screen is opened, refused when saved empty, filled, saved, found
 * again on the screen and loaded from the database. Registers that gather records picked in a
 * search go through lista, which checks the refusal for an empty list and that exactly one picked
 * row comes back. The two Roteiro de Produção tests build their supporting records directly,
 * attach them through the screen and reopen the route to compare. The steps handed to registro
 * reach the open screen through the main window's body panel, because they are built before the
 * screen exists.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;
import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivas;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.OpcoesContQualiProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.PropostaComercialStatus;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoRecursoPCP;
import com.touchcomp.basementor.model.vo.TipoServico;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro.Passo;
import mentor.gui.frame.cadastros.cooperados.TipoCooperadoFrame;
import mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.ConfiguracaoPCPAtivoFrame;
import mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.GrupoFuncoesProdutivasFrame;
import mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.OpcoesContQualiProdFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.EspecificacoesRoteiroProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.tipocontrolequalidade.TipoControleQualidadeFrame;
import mentor.gui.frame.cadastros.manufatura.tipodiagnosticoos.TipoDiagnosticoOSFrame;
import mentor.gui.frame.cadastros.manufatura.tipoproducao.TipoProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.tiporecursopcp.TipoRecursoPCPFrame;
import mentor.gui.frame.cadastros.manutencaoequipamentos.pontodecontrole.TipoPontoControleFrame;
import mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante.SetorExecutanteFrame;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tipoequipamento.TipoEquipamentoFrame;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.cadastros.marketing.statuspropostacomercial.StatusPropostaComercialFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The plain types of the Cadastros menu (cooperated members, quality control, diagnosis,
 * production, PCP resources, equipment maintenance, commercial proposals) and the registers that
 * gather records picked in a search (groups of productive functions, quality options per
 * sub-species, PCP settings of equipment): each refused with the screen's own message, then saved
 * from its screen and found again.
 */
@Order(30)
class CadastrosTiposProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Runs before every test, so each one starts under a logged-in user.
        loggedIn();
    }

    /**
     * The screen's record typed in: refused first with the message given, then filled, saved, found
     * again showing its description. Returns the stored record.
     */
    private static <T> T registro(Class<? extends BasePanel> tipo, String recusa, String descricao, Passo preencher) throws Exception {
        BasePanel tela = abrir(tipo);
        novo();
        // A null message skips the empty-save check. TipoProducaoFrame is called this way and is
        // not asserted to refuse.
        if (recusa != null) {
            recusa(recusa);
        }
        // The description is set before the caller's step, so that step only adds what is
        // particular to its screen.
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao));
        preencher(preencher);
        Long id = salva(tela);
        buscar(tela, id);
        // Compared in upper case on both sides because some screens store the description in
        // capitals, as the RECURSO, PONTO and EQUIP assertions show, while others may keep it as
        // typed. The screen's simple name labels a failure.
        assertEquals(descricao.toUpperCase(), ((ContatoTextField) field(tela, "txtDescricao")).getText().toUpperCase(), tipo.getSimpleName());
        // The entity class is taken from the screen's current object, so callers need not name it.
        // The caller's declared result type must match it, or the unchecked cast fails at the
        // assignment.
        Object salvo = buscarNoBanco(tela.getCurrentObject().getClass(), id);
        // Closes the screen on the event thread, so the next call to registro opens its own.
        onEdt(TelaCadastro.main()::closeScreen);
        return (T) salvo;
    }

    /**
     * Each type saved from its screen after its refusal with no description, with the option of
     * its radio buttons chosen and stored as its code; a second service type of the same
     * description is refused ("Já existe Tipo de Servico cadastrado com a mesma Descrição!").
     */
    @Test
    void tiposSalvosEEncontradosPelaTela() throws Exception {
        String m = marca();
        // An empty step: the description alone is enough for this screen.
        registro(TipoCooperadoFrame.class, "Informe a descrição!", "Cooperado " + m, () -> { });
        TipoControleQualidade qualidade = registro(TipoControleQualidadeFrame.class, "Campo descrição é obrigatório.", "Qualidade " + m,
                () -> ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbNaoConforme")).setSelected(true));
        // The code stored for the chosen radio button is compared as a short, exactly as the
        // entity holds it.
        assertEquals((short) 5, qualidade.getStatus());
        TipoDiagnosticoOS diagnostico = registro(TipoDiagnosticoOSFrame.class, "Campo Descrição é Obrigatório!", "Diagnostico " + m,
                () -> ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbProdutoMatPrima")).setSelected(true));
        assertEquals((short) 1, diagnostico.getTipoDiagnostico());
        // No refusal is checked for this screen, as the null argument means.
        TipoProducao producao = registro(TipoProducaoFrame.class, null, "Refugo " + m,
                () -> ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbRefugo")).setSelected(true));
        assertEquals((short) 1, producao.getTipo());
        TipoRecursoPCP recurso = registro(TipoRecursoPCPFrame.class, "Campo descrição é obrigatório.", "Recurso " + m,
                () -> ((ContatoDoubleTextField) field(TelaCadastro.main().getBodyPanel().getContent(), "txtQuantidadeRecursos")).setDouble(3.0));
        assertEquals(3.0, recurso.getQuantidadeRecursosDisp());
        // Typed in mixed case, stored in capitals.
        assertEquals("RECURSO " + m, recurso.getDescricao());
        Object ponto = registro(TipoPontoControleFrame.class, "Primeiro informe a Descrição!", "Ponto " + m, () -> { });
        // Read through the property name, since the returned object is not given a compile-time
        // type here.
        assertEquals("PONTO " + m, PropertyUtils.getProperty(ponto, "descricao"));
        Object setor = registro(SetorExecutanteFrame.class, "Primeiro informe a Descrição!", "Setor " + m, () -> { });
        assertEquals((short) 1, PropertyUtils.getProperty(setor, "ativo"));
        TipoEquipamento equipamento = registro(TipoEquipamentoFrame.class, "Campo Descrição é Obrigatório!", "Equip " + m,
                () -> ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbProducao")).setSelected(true));
        assertEquals("EQUIP " + m, equipamento.getNome());
        // The Producao option maps to the stored classification code asserted here.
        assertEquals((short) 2, equipamento.getClassificacaoEquipamento());
        TipoServico servico = registro(TipoServicoFrame.class, "Primeiro informe a Descrição!", "Servico " + m, () -> {
            ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbAlta")).setSelected(true);
            ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbTipoServicoPreventivo")).setSelected(true);
        });
        // Two radio groups chosen in one step. Both codes are stored with the same record.
        assertEquals((short) 2, servico.getPrioridade());
        assertEquals((short) 1, servico.getTipoServicoOS());
        // Opened again directly, not through registro, because this save is expected to fail and
        // the found-again steps must not run.
        abrir(TipoServicoFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(TelaCadastro.main().getBodyPanel().getContent(), "txtDescricao")).setText("Servico " + m));
        // Saved through the toolbar button itself, then the error text is read from
        // TelaCadastro.erroLog().
        toolbar("Salvar");
        assertEquals("Já existe Tipo de Servico cadastrado com a mesma Descrição!", TelaCadastro.erroLog());
        toolbar("Cancelar");
        // Cancelling asks for confirmation. Answering yes returns the screen from editing before
        // it is closed.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        onEdt(TelaCadastro.main()::closeScreen);
        PropostaComercialStatus status = registro(StatusPropostaComercialFrame.class, "Campo descrição é obrigatório.", "Aceita " + m,
                () -> ((AbstractButton) field(TelaCadastro.main().getBodyPanel().getContent(), "rdbAceita")).setSelected(true));
        // Aceita maps to the status type code asserted here.
        assertEquals((short) 10, status.getTipo());
    }

    /**
     * The registers of records picked in a search: each refused with none ("Primeiro informe as
     * Funções!", "Informe as subespecies.", "Informe ao menos um ativo para a configuração."),
     * then saved with the record picked and found again with it.
     */
    @Test
    void registrosComListaPesquisada() throws Exception {
        String m = marca();
        Funcao funcao = new Funcao();
        funcao.setDescricao("FUNCAO " + m);
        // Kept as the saved instance so its identifier can be picked on the screen and compared
        // afterwards.
        funcao = salvar(funcao);
        Long idFuncao = funcao.getIdentificador();
        GrupoFuncoesProdutivas grupo = lista(GrupoFuncoesProdutivasFrame.class, "Primeiro informe as Funções!", "Grupo " + m, "btnAddItemGrupoFuncoes", "tblFuncoes", idFuncao);
        // The single item of the group must point at the function picked by id.
        assertEquals(idFuncao, grupo.getItemGrupoFuncoesProdutivas().get(0).getFuncao().getIdentificador());

        SubEspecie sub = new SubEspecie();
        sub.setNome("SUB " + m);
        sub.setDataCadastro(new Date());
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        // The sub-species carries the logged company, as the other records stored directly in
        // these tests do.
        Long idSub = salvar(sub).getIdentificador();
        OpcoesContQualiProd opcoes = lista(OpcoesContQualiProdFrame.class, "Informe as subespecies.", "Opcoes " + m, "btnAdicionarSubespecie", "tblSubespecies", idSub);
        assertEquals(idSub, opcoes.getOpcoesContQualiProdSubesp().get(0).getSubespecie().getIdentificador());

        Equipamento equipamento = new Equipamento();
        equipamento.setNome("PRENSA " + m);
        equipamento.setAtivo((short) 1);
        equipamento.setEmpresa(StaticObjects.getLogedEmpresa());
        equipamento.setDataCadastro(new Date());
        Long idEquipamento = salvar(equipamento).getIdentificador();
        ConfiguracaoPCPAtivo pcp = lista(ConfiguracaoPCPAtivoFrame.class, "Informe ao menos um ativo para a configuração.", "Pcp " + m, "btnPesquisar", "tblAtivosEquipamentos", idEquipamento);
        // The configuration's equipment list holds exactly the one record picked.
        assertEquals(idEquipamento, pcp.getEquipamentos().get(0).getIdentificador());
    }

    /**
     * Opens the screen, fills only the description, expects refusal for the empty list, and picks
     * one record by id with the named search button. It then saves, finds the record again on the
     * screen and expects exactly one row in the named table. Finally it loads the entity from the
     * database and closes the screen. The type parameter is not checked against the entity class;
     * a mismatch fails only where the caller assigns the result.
     */
    private static <T> T lista(Class<? extends BasePanel> tipo, String recusa, String descricao, String pesquisar, String tabela, Long id) throws Exception {
        BasePanel tela = abrir(tipo);
        novo();
        // The description is filled before the refusal, so the message checked can only come from
        // the empty list.
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao));
        recusa(recusa);
        TelaCadastro.pesquisarPorId(field(tela, pesquisar), id);
        Long salvo = salva(tela);
        buscar(tela, salvo);
        assertEquals(1, ((ContatoTable) field(tela, tabela)).getRowCount(), tipo.getSimpleName());
        T achado = (T) buscarNoBanco(tela.getCurrentObject().getClass(), salvo);
        onEdt(TelaCadastro.main()::closeScreen);
        return achado;
    }

    /**
     * Builds an unsaved model item. The obrigatorio and sugerido strings go in unchanged, and a
     * null suggestion leaves no value proposed.
     */
    private static ItemModeloFichaTecnica item(String descricao, int sequencia, String obrigatorio, String sugerido) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setDescricao(descricao);
        i.setNrSequencial(sequencia);
        i.setCampoObrigatorio(obrigatorio);
        i.setValorSugerido(sugerido);
        return i;
    }

    /**
     * Roteiro de Produção, tab Especificações: the active technical-sheet model chosen lists its
     * items in their sequence with the suggested values; a required item left empty is refused
     * ("Informe o valor para descrição COR."); filled, the sheet is saved with the route, its blank
     * item dropped, and shown again when the route is found. Imprimir, Individual, prints the route.
     */
    @Test
    void roteiroGuardaSuasEspecificacoesEImprimeOIndividual() throws Exception {
        String m = marca();
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA " + m);
        // Sequences are given out of order (COR 2, TAMANHO 1, PESO 3), so the table's order below
        // proves the screen sorts by sequence. COR is the one marked "1" for required, and PESO
        // carries the suggested value "10".
        modelo.getItensModeloFichaTecnica().add(item("COR", 2, "1", null));
        modelo.getItensModeloFichaTecnica().add(item("TAMANHO", 1, "0", null));
        modelo.getItensModeloFichaTecnica().add(item("PESO", 3, "0", "10"));
        modelo = salvar(modelo);
        RoteiroProducaoFrame tela = abrir(RoteiroProducaoFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("ROTEIRO " + m));
        EspecificacoesRoteiroProducaoFrame especificacoes = field(tela, "pnlEspecificacoes");
        ContatoToolbarItens barra = field(especificacoes, "contatoToolbarItens1");
        // Starts a new sheet on the tab's item toolbar, then waits for the state the test treats
        // as a sheet being edited.
        click(barra.getBtnNew());
        waitUntil(() -> barra.getState() == 2, "a new sheet");
        ContatoTable valores = field(especificacoes, "tblItensFichaTecnica");
        // Picks the model in the combo box by its identifier. This fills the value table with the
        // model's items.
        TelaCadastro.escolher((ContatoComboBox) field(especificacoes, "cmbModFichaTecnica"), modelo.getIdentificador());
        // Rows follow the sequence numbers 1, 2, 3, so TAMANHO comes first even though it was
        // added second.
        assertEquals(java.util.List.of("TAMANHO", "COR", "PESO"), java.util.List.of(valores.getModel().getValueAt(0, 0), valores.getModel().getValueAt(1, 0), valores.getModel().getValueAt(2, 0)));
        assertEquals("10", valores.getModel().getValueAt(2, 1));
        // Confirming with COR empty must be refused with this message.
        TelaCadastro.recusaItem(barra, "Informe o valor para descrição COR.");
        // Row 1 is COR after sorting. Column 1 holds the value, while TAMANHO in row 0 stays
        // blank.
        preencher(() -> valores.getModel().setValueAt("AZUL " + m, 1, 1));
        click(barra.getBtnConfirm());
        // Stops waiting on either outcome, so an unexpected message ends the test at once instead
        // of running out the wait.
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the sheet confirmed");
        if (messageDialog() != null) {
            // Dismisses the dialog and fails with the text that answer returns.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = salva(tela);
        RoteiroProducao salvo = buscarNoBanco(RoteiroProducao.class, id);
        // One sheet is stored with the route.
        assertEquals(1, salvo.getFichasTecnicas().size());
        FichaTecRoteiroProducao ficha = salvo.getFichasTecnicas().get(0);
        assertEquals(modelo.getIdentificador(), ficha.getModeloFichaTecnica().getIdentificador());
        // TAMANHO was left blank and is absent. Only COR and PESO are stored, and a set compares
        // them regardless of order.
        assertEquals(java.util.Set.of("COR=AZUL " + m, "PESO=10"),
                ficha.getValoresFichaTec().stream().map(v -> v.getChave() + "=" + v.getValor()).collect(java.util.stream.Collectors.toSet()));
        onEdt(TelaCadastro.main()::closeScreen);

        // A fresh screen instance, so the sheet shown must come from the search and not from the
        // screen that saved it.
        RoteiroProducaoFrame deNovo = abrir(RoteiroProducaoFrame.class);
        buscar(deNovo, id);
        EspecificacoesRoteiroProducaoFrame mostradas = field(deNovo, "pnlEspecificacoes");
        ContatoTable mostrados = field(mostradas, "tblItensFichaTecnica");
        // Two rows, not three: the blank item was not stored, so it is not shown again.
        waitUntil(() -> mostrados.getRowCount() == 2, "the sheet shown again");
        assertEquals(ficha.getIdentificador(), ((FichaTecRoteiroProducao) mostradas.getCurrentObject()).getIdentificador());
        onEdt(TelaCadastro.main()::closeScreen);

        // Prints the individual report through the shared helper of the supplies tests. The text
        // must name the route and contain its id.
        String texto = SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual(RoteiroProducaoFrame.class.getName(), id, IndividualRoteiroProducaoFrame.class);
        assertTrue(texto.contains("ROTEIRO " + m), texto);
        assertTrue(texto.contains(String.valueOf(id)), texto);
    }

    /**
     * Roteiro de Produção: two phases (one per cell); the first with two of its cell's equipment,
     * two resource types and two function groups; two grades and two SPED production types. The
     * route is stored with them and shows them again when found.
     */
    @Test
    void roteiroGuardaFasesGradesETipos() throws Exception {
        String m = marca();
        // Row 0 holds the cells, row 1 the cell-equipment links, row 2 the resource types, row 3
        // the function groups, row 4 the grades and row 5 the SPED types. There are two of each,
        // one per pass of the loop below. Rows 1 to 5 line up with botoes by index t + 1.
        Long[][] ids = new Long[6][2];
        CelulaProdutiva primeira = null;
        for (int i = 0; i < 2; i++) {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao("Corte " + i + " " + m);
            celula.setAtivo((short) 1);
            celula.setEmpresa(StaticObjects.getLogedEmpresa());
            celula.setDataCadastro(new Date());
            celula = salvar(celula);
            ids[0][i] = celula.getIdentificador();
            if (i == 0) {
                // Both pieces of equipment below are linked to this first cell, so only the phase
                // made from it gets equipment.
                primeira = celula;
            }
            TipoRecursoPCP tipo = new TipoRecursoPCP();
            tipo.setDescricao("Prensa " + i + " " + m);
            tipo.setEmpresa(StaticObjects.getLogedEmpresa());
            tipo.setDataCadastro(new Date());
            ids[2][i] = salvar(tipo).getIdentificador();
            GrupoFuncoesProdutivas grupo = new GrupoFuncoesProdutivas();
            grupo.setDescricao("Operadores " + i + " " + m);
            grupo.setEmpresa(StaticObjects.getLogedEmpresa());
            grupo.setDataCadastro(new Date());
            ids[3][i] = salvar(grupo).getIdentificador();
            Produto produto = new Produto();
            produto.setNome("Chapa " + i + " " + m);
            produto.setAtivo((short) 1);
            produto.setEmpresa(StaticObjects.getLogedEmpresa());
            produto.setDataCadastro(new Date());
            ProdutoGrade produtoGrade = new ProdutoGrade();
            produtoGrade.setProduto(salvar(produto));
            produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
            produtoGrade.setDataCadastro(new Date());
            GradeCor grade = new GradeCor();
            // A grade needs a chain of saved records: the product, then its product grade, then
            // the grade itself.
            grade.setProdutoGrade(salvar(produtoGrade));
            grade.setAtivo((short) 1);
            ids[4][i] = salvar(grade).getIdentificador();
            TipoProducaoSped sped = new TipoProducaoSped();
            // Codes 1 and 2 keep the two SPED types apart.
            sped.setCodigo((short) (i + 1));
            ids[5][i] = salvar(sped).getIdentificador();
        }
        for (int i = 0; i < 2; i++) {
            Equipamento equipamento = new Equipamento();
            // Uses the first six characters of the mark, so the mark must be at least that long or
            // substring throws.
            equipamento.setCodigo("G" + i + m.substring(0, 6));
            equipamento.setNome("Guilhotina " + i + " " + m);
            equipamento.setAtivo((short) 1);
            equipamento.setEmpresa(StaticObjects.getLogedEmpresa());
            CelulaProdutivaEquipamento doCelula = new CelulaProdutivaEquipamento();
            doCelula.setEquipamento(salvar(equipamento));
            doCelula.setCelulaProdutiva(primeira);
            doCelula.setAtivo((short) 1);
            // The id of the cell-equipment link is what the equipment search picks, not the
            // equipment's own id.
            ids[1][i] = salvar(doCelula).getIdentificador();
        }
        String[] botoes = {"btnAdicionarEquipamento", "btnAdicionarTipoRecurso", "btnAdicionarGrupoFuncoes", "btnAdicionarGrade", "btnAdicionarTipoProducaoSped"};
        RoteiroProducaoFrame tela = abrir(RoteiroProducaoFrame.class);
        try {
            novo();
            TelaCadastro.texto(tela, "txtDescricao", "Roteiro chapas " + m);
            for (Long celula : ids[0]) {
                // One phase is added per cell, in the order the cells were stored.
                TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarFase"), celula);
            }
            ContatoTable fases = field(tela, "tblFases");
            // Selects the first phase row, so the equipment, resource types and function groups
            // added next attach to it.
            preencher(() -> fases.setSelectRows(0, 1));
            // Button t is paired with ids[t + 1]. The first three attach to the selected phase;
            // grades and SPED types belong to the route.
            for (int t = 0; t < botoes.length; t++) {
                for (Long id : ids[t + 1]) {
                    TelaCadastro.pesquisarPorId((ContatoButton) field(tela, botoes[t]), id);
                }
            }
            Long id = salva(tela);
            RoteiroProducao salvo = buscarNoBanco(RoteiroProducao.class, id);
            // Finds the phase by its order number 1 rather than by list position, since the order
            // of the loaded collection is not relied on.
            FaseProdutiva fase = salvo.getFasesProdutivas().stream().filter(f -> f.getNumeroOrdem() == 1).findFirst().get();
            // Six counts in one string, so a failing assertion shows all of them at once.
            assertEquals("2 2 2 2 2 2", salvo.getFasesProdutivas().size() + " " + fase.getEquipamentos().size() + " "
                    + fase.getTiposRecursos().size() + " " + fase.getGruposFuncoes().size() + " "
                    + salvo.getRoteiroProducaoGrCor().size() + " " + salvo.getTiposProducaoSped().size());
            // Clears what the session holds, so the search below loads the route and its lists
            // anew.
            CoreBdUtil.getInstance().getSession().clear();

            buscar(tela, id);
            assertEquals(2, fases.getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblGrades")).getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblTiposProducaoSped")).getRowCount());
            // Picks the row whose order value is 1. If row 0 holds 1 it is row 0, otherwise row 1.
            int primeiraFase = ((Short) fases.getModel().getValueAt(0, 0)) == 1 ? 0 : 1;
            preencher(() -> fases.setSelectRows(primeiraFase, primeiraFase + 1));
            ContatoTable equipamentos = field(tela, "tblEquipamentos");
            assertEquals(2, equipamentos.getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblTiposRecurso")).getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblGruposFuncoes")).getRowCount());
            // read on the event thread, as the table's cells are: the rows' lazy members load in its session
            java.util.concurrent.atomic.AtomicReference<Object> equipamento = new java.util.concurrent.atomic.AtomicReference<>();
            onEdt(() -> equipamento.set(equipamentos.getModel().getValueAt(0, 2)));
            assertTrue(String.valueOf(equipamento.get()).startsWith("Guilhotina "));
        } finally {
            // Closes the screen whether the assertions passed or not.
            TelaCadastro.fechar();
        }
    }
}
