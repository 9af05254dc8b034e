package mentor.gui.frame.manutencequipamentos;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.ManutencaoEquipamento;
import com.touchcomp.basementor.model.vo.Ocorrencia;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.TipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoVeiculoCte;

import contato.swing.ContatoButton;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.localizacaoativo.LocalizacaoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.manutencaoequipamento.ManutencaoEquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.posicaoveiculo.PosicaoTipoVeiculoFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.TipoVeiculoFrame;
import mentor.gui.frame.manutencequipamentos.ocorrencia.OcorrenciaFrame;
import mentor.gui.frame.manutencequipamentos.servicomanutencao.ServicoManutencaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Equipment-maintenance registers run from their menu nodes: a record typed in, first refused
 * with the screen's own message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class ManutencaoCadastrosProcessTest {

    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Ocorrência: with no description it is refused ("Primeiro informe a Descrição!"); typed, it
     * is stored in capitals for the logged company, found again, edited and deleted.
     */
    @Test
    void ocorrenciaGuardaADescricaoEmMaiusculas() throws Exception {
        OcorrenciaFrame tela = (OcorrenciaFrame) abrir(OcorrenciaFrame.class);
        String m = marca();
        novo();
        ContatoTextField descricao = field(tela, "txtDescricao");
        recusa("Primeiro informe a Descrição!");
        preencher(() -> descricao.setText("pneu furado " + m));
        Long id = salva(tela);
        Ocorrencia salva = buscarNoBanco(Ocorrencia.class, id);
        assertEquals("PNEU FURADO " + m, salva.getDescricao());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());

        buscar(tela, id);
        assertEquals("PNEU FURADO " + m, descricao.getText());
        editar();
        preencher(() -> descricao.setText("pneu trocado " + m));
        assertEquals(id, salva(tela));
        assertEquals("PNEU TROCADO " + m, buscarNoBanco(Ocorrencia.class, id).getDescricao());
        excluir(tela, Ocorrencia.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Serviço de Manutenção: with no name it is refused ("Campo Nome é Obrigatório!"); named, it
     * is stored in capitals for the logged company, found again, edited and deleted.
     */
    @Test
    void servicoDeManutencaoComNome() throws Exception {
        ServicoManutencaoFrame tela = (ServicoManutencaoFrame) abrir(ServicoManutencaoFrame.class);
        String m = marca();
        novo();
        ContatoTextField nome = field(tela, "txtNomeServico");
        recusa("Campo Nome é Obrigatório!");
        preencher(() -> nome.setText("troca de oleo " + m));
        Long id = salva(tela);
        ServicoManutencao salvo = buscarNoBanco(ServicoManutencao.class, id);
        assertEquals("TROCA DE OLEO " + m, salvo.getNome());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        buscar(tela, id);
        assertEquals("TROCA DE OLEO " + m, nome.getText());
        editar();
        preencher(() -> nome.setText("troca de filtro " + m));
        assertEquals(id, salva(tela));
        assertEquals("TROCA DE FILTRO " + m, buscarNoBanco(ServicoManutencao.class, id).getNome());
        excluir(tela, ServicoManutencao.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Posição do Tipo de Veículo: with no position it is refused ("Informe a posição!"), with a
     * position but no description too ("Informe a descrição"); complete it saves, is found again,
     * edited and deleted.
     */
    @Test
    void posicaoDeVeiculoComPosicaoEDescricao() throws Exception {
        PosicaoTipoVeiculoFrame tela = (PosicaoTipoVeiculoFrame) abrir(PosicaoTipoVeiculoFrame.class);
        String m = marca();
        novo();
        ContatoTextField posicao = field(tela, "txtPosicao");
        ContatoTextField descricao = field(tela, "txtDescricao");
        recusa("Informe a posição!");
        preencher(() -> posicao.setText("DE" + m));
        recusa("Informe a descrição");
        preencher(() -> descricao.setText("Dianteira esquerda " + m));
        Long id = salva(tela);
        PosicaoTipoVeiculo salva = buscarNoBanco(PosicaoTipoVeiculo.class, id);
        assertEquals("DE" + m, salva.getPosicao());
        assertEquals("Dianteira esquerda " + m, salva.getDescricao());

        buscar(tela, id);
        assertEquals("DE" + m, posicao.getText());
        editar();
        preencher(() -> descricao.setText("Dianteira esquerda externa " + m));
        assertEquals(id, salva(tela));
        assertEquals("Dianteira esquerda externa " + m, buscarNoBanco(PosicaoTipoVeiculo.class, id).getDescricao());
        excluir(tela, PosicaoTipoVeiculo.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tipo de Veículo: with no description it is refused ("Informe a descrição do tipo de veículo
     * !"), with no CT-e vehicle type too ("Informe o tipo de veiculo CTE!"); complete with two
     * wheel positions it saves, is found again showing both positions, edited and deleted, the
     * seeded CT-e vehicle kind it named staying.
     */
    @Test
    void tipoDeVeiculoComSuasPosicoes() throws Exception {
        String m = marca();
        PosicaoTipoVeiculo[] posicoes = new PosicaoTipoVeiculo[2];
        for (int i = 0; i < 2; i++) {
            PosicaoTipoVeiculo p = new PosicaoTipoVeiculo();
            p.setPosicao("P" + i + m);
            p.setDescricao("Posicao " + i + " " + m);
            p.setDataCadastro(new Date());
            posicoes[i] = TelaCadastro.salvar(p);
        }
        TipoVeiculoCte cte = buscarNoBanco(TipoVeiculoCte.class, 1L); // seeded: 0 Tração
        assertEquals("0 - Tração", cte.toString());
        TipoVeiculoFrame tela = (TipoVeiculoFrame) abrir(TipoVeiculoFrame.class);
        novo();
        ContatoTextField descricao = field(tela, "txtDescricao");
        SearchEntityFrame tipoCte = field(tela, "pnlTipoCeiculoCte");
        ContatoTable tabela = field(tela, "tblPosicao");
        recusa("Informe a descrição do tipo de veículo !");
        preencher(() -> descricao.setText("Cavalo 6x2 " + m));
        recusa("Informe o tipo de veiculo CTE!");
        preencher(() -> {
            tipoCte.setCurrentObject(cte);
            tipoCte.currentObjectToScreen();
            tabela.addRow(posicoes[0]);
            tabela.addRow(posicoes[1]);
        });
        Long id = salva(tela);
        TipoVeiculo salvo = buscarNoBanco(TipoVeiculo.class, id);
        assertEquals("Cavalo 6x2 " + m, salvo.getDescricao());
        assertEquals(cte.getIdentificador(), salvo.getTipoVeiculoCte().getIdentificador());
        assertEquals(2, salvo.getPosicoesVeiculo().size());

        buscar(tela, id);
        assertEquals(2, tabela.getRowCount());
        editar();
        preencher(() -> descricao.setText("Cavalo 6x4 " + m));
        assertEquals(id, salva(tela));
        assertEquals("Cavalo 6x4 " + m, buscarNoBanco(TipoVeiculo.class, id).getDescricao());
        excluir(tela, TipoVeiculo.class, id);
        assertEquals("0 - Tração", buscarNoBanco(TipoVeiculoCte.class, 1L).toString()); // the fixed list stays
        onEdt(main::closeScreen);
    }

    /**
     * Localização de Ativo: with no description it is refused ("Campo Descrição é
     * Obrigatório!"); with a description and its production cell it is stored in capitals, found
     * again showing the cell, edited and deleted.
     */
    @Test
    void localizacaoDeAtivoNaCelulaProdutiva() throws Exception {
        String m = marca();
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Celula " + m);
        celula.setAtivo((short) 1);
        celula.setEmpresa(StaticObjects.getLogedEmpresa());
        celula.setDataCadastro(new Date());
        CelulaProdutiva celulaSalva = TelaCadastro.salvar(celula);
        LocalizacaoAtivoFrame tela = (LocalizacaoAtivoFrame) abrir(LocalizacaoAtivoFrame.class);
        novo();
        ContatoTextField descricao = field(tela, "txtDescricao");
        SearchEntityFrame pnlCelula = field(tela, "pnlCelulaProdutiva");
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> {
            descricao.setText("galpao norte " + m);
            pnlCelula.setCurrentObject(celulaSalva);
            pnlCelula.currentObjectToScreen();
        });
        Long id = salva(tela);
        LocalizacaoAtivo salva = buscarNoBanco(LocalizacaoAtivo.class, id);
        assertEquals("GALPAO NORTE " + m, salva.getNome());
        assertEquals(celulaSalva.getIdentificador(), salva.getCelulaProdutiva().getIdentificador());

        buscar(tela, id);
        assertEquals(celulaSalva.getIdentificador(), ((CelulaProdutiva) pnlCelula.getCurrentObject()).getIdentificador());
        editar();
        preencher(() -> descricao.setText("galpao sul " + m));
        assertEquals(id, salva(tela));
        assertEquals("GALPAO SUL " + m, buscarNoBanco(LocalizacaoAtivo.class, id).getNome());
        excluir(tela, LocalizacaoAtivo.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Manutenção de Equipamento: with a name but no service moved to the added list it is refused
     * ("Selecione ao menos um Servico de ManutencaoEquipamento!"); with the service registered
     * before the screen opened moved over, it saves the plan in capitals with that service, is
     * found again showing it in the added list, edited and deleted with its service row.
     */
    @Test
    void manutencaoDeEquipamentoComSeusServicos() throws Exception {
        String m = marca();
        ServicoManutencao servico = new ServicoManutencao();
        servico.setNome("ALINHAMENTO " + m);
        servico.setEmpresa(StaticObjects.getLogedEmpresa());
        servico.setDataCadastro(new Date());
        ServicoManutencao servicoSalvo = TelaCadastro.salvar(servico);
        ManutencaoEquipamentoFrame tela = (ManutencaoEquipamentoFrame) abrir(ManutencaoEquipamentoFrame.class);
        novo();
        ContatoTextField nome = field(tela, "txtNomeManutencao");
        ContatoList disponiveis = field(tela, "listaServicos");
        ContatoList adicionados = field(tela, "listaServicosAdicionados");
        preencher(() -> nome.setText("revisao 10000 km " + m));
        recusa("Selecione ao menos um Servico de ManutencaoEquipamento!");
        preencher(() -> {
            int i = 0;
            for (Object o : disponiveis.getObjects()) {
                if (servicoSalvo.getIdentificador().equals(((ServicoManutencao) o).getIdentificador())) {
                    disponiveis.setSelectedIndex(i);
                }
                i++;
            }
            ((ContatoButton) field(tela, "btnAddTransportador")).doClick();
        });
        assertEquals(1, adicionados.getObjects().size());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        ManutencaoEquipamento salva = (ManutencaoEquipamento) CoreBdUtil.getInstance().getSession()
                .createQuery("from ManutencaoEquipamento m left join fetch m.servico where m.identificador = :id")
                .setParameter("id", id).uniqueResult();
        assertEquals("REVISAO 10000 KM " + m, salva.getNome());
        assertEquals(1, salva.getServico().size());
        assertEquals(servicoSalvo.getIdentificador(), salva.getServico().get(0).getServico().getIdentificador());

        buscar(tela, id);
        assertEquals(1, adicionados.getObjects().size());
        editar();
        preencher(() -> nome.setText("revisao 20000 km " + m));
        assertEquals(id, salva(tela));
        assertEquals("REVISAO 20000 KM " + m, buscarNoBanco(ManutencaoEquipamento.class, id).getNome());
        excluir(tela, ManutencaoEquipamento.class, id);
        onEdt(main::closeScreen);
    }
}
