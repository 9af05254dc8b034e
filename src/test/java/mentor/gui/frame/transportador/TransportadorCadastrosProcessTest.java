package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.AutorizacaoRetiradaProduto;
import com.touchcomp.basementor.model.vo.BaixaAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.BloqueioCTe;
import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TagCartCorrecaoFilho;
import com.touchcomp.basementor.model.vo.TagCartCorrecaoPai;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.GrupoBaixaAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.PeriodoFaturamento;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoOperacaoAutorizacaoRetirada;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.transportador.bloqueiocte.BloqueioCteFrame;
import mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame;
import mentor.gui.frame.transportador.controleentrega.ControleEntregaFrame;
import mentor.gui.frame.transportador.controleretirada.AutorizacaoRetiradaFrame;
import mentor.gui.frame.transportador.controleretirada.GrupoBaixaAutorizacaoRetiradaFrame;
import mentor.gui.frame.transportador.controleretirada.TipoOperacaoAutorizacaoRetiradaFrame;
import mentor.gui.frame.transportador.controleretirada.relatorios.ListagemAutorizacaoRetiradaFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.EvtCTeCartaCorrecaoFrame;
import mentor.gui.frame.transportador.manifestocte.naturezaoperacaomanifestocte.NaturezaOperacaoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.periodoemissaomanifestocte.PeriodoEmissaoManifestoCteFrame;
import mentor.gui.frame.transportador.modcalcpremioprodtransp.FormModCalcPremioProdTransFrame;
import mentor.gui.frame.transportador.modcalcpremioprodtransp.ModCalcPremioProdTranspFrame;
import mentor.gui.frame.transportador.periodoFaturamento.PeriodoFaturamentoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport registers: the record screens of the transport menu, each run from its menu node: a
 * record typed in, first refused with the screen's own message, then saved, found again by its id,
 * edited and deleted; and the listing of the pick-up authorisations not written off.
 */
@Order(30)
class TransportadorCadastrosProcessTest {

    private MainFrame main;

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private static Date dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Tipo de Operação da Autorização de Retirada: an empty description is refused ("Primeiro
     * informe a descrição!"), one of 61 characters too ("... no máximo 60 caracteres!"); with a
     * description it saves, is found again, edited and deleted.
     */
    @Test
    void tipoOperacaoDaAutorizacaoDeRetirada() throws Exception {
        TipoOperacaoAutorizacaoRetiradaFrame tela = abrir(TipoOperacaoAutorizacaoRetiradaFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        recusa("Primeiro informe a descrição!");
        preencher(() -> txtDescricao.setText("X".repeat(61)));
        recusa("Descrição deve conter no máximo 60 caracteres!");
        preencher(() -> txtDescricao.setText("Retirada no cliente " + m));
        Long id = salva(tela);

        TipoOperacaoAutorizacaoRetirada achado = (TipoOperacaoAutorizacaoRetirada) buscar(tela, id);
        assertEquals("Retirada no cliente " + m, achado.getDescricao());
        assertEquals("Retirada no cliente " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("Retirada editada " + m));
        assertEquals(id, salva(tela));
        assertEquals("Retirada editada " + m, buscarNoBanco(TipoOperacaoAutorizacaoRetirada.class, id).getDescricao());
        excluir(tela, TipoOperacaoAutorizacaoRetirada.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Período de Faturamento: with no description it says "Informe a Descrição do Período de
     * Faturamento Cte" and does not save; with one it is stored in upper case with its days for the
     * logged company, found again, edited and deleted.
     */
    @Test
    void periodoDeFaturamento() throws Exception {
        PeriodoFaturamentoFrame tela = abrir(PeriodoFaturamentoFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        preencher(() -> ((ContatoLongTextField) field(tela, "txtDias")).setLong(15L));
        recusa("Informe a Descrição do Período de Faturamento Cte");
        preencher(() -> txtDescricao.setText("quinzenal " + m));
        Long id = salva(tela);

        PeriodoFaturamento salvo = buscarNoBanco(PeriodoFaturamento.class, id);
        assertEquals("QUINZENAL " + m, salvo.getDescricao());
        assertEquals(15L, salvo.getDias());
        assertNotNull(salvo.getEmpresa());
        buscar(tela, id);
        assertEquals("QUINZENAL " + m, txtDescricao.getText());
        editar();
        preencher(() -> ((ContatoLongTextField) field(tela, "txtDias")).setLong(30L));
        assertEquals(id, salva(tela));
        assertEquals(30L, buscarNoBanco(PeriodoFaturamento.class, id).getDias());
        excluir(tela, PeriodoFaturamento.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Bloqueio de CT-e por período: with no start date it is refused ("Informe a Data Inicial."),
     * then with no end date ("Informe a Data Final."); with both it saves for the logged company,
     * is found again, edited and deleted.
     */
    @Test
    void bloqueioDeCtePorPeriodo() throws Exception {
        BloqueioCtePeriodoFrame tela = abrir(BloqueioCtePeriodoFrame.class);
        int d = (int) (System.nanoTime() % 3000);
        novo();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fin = field(tela, "txtDataFinal");
        recusa("Informe a Data Inicial.");
        preencher(() -> inicial.setCurrentDate(dia(d)));
        recusa("Informe a Data Final.");
        preencher(() -> fin.setCurrentDate(dia(d + 10)));
        Long id = salva(tela);

        BloqueioCTePeriodo salvo = buscarNoBanco(BloqueioCTePeriodo.class, id);
        assertEquals(dia(d), salvo.getDataInicial());
        assertEquals(dia(d + 10), salvo.getDataFinal());
        assertNotNull(salvo.getEmpresa());
        buscar(tela, id);
        assertEquals(dia(d + 10), fin.getCurrentDate());
        editar();
        preencher(() -> fin.setCurrentDate(dia(d + 20)));
        assertEquals(id, salva(tela));
        assertEquals(dia(d + 20), buscarNoBanco(BloqueioCTePeriodo.class, id).getDataFinal());
        excluir(tela, BloqueioCTePeriodo.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Natureza de Operação do Manifesto (MDF-e): with the seeded modal kinds the screen opens;
     * with no description it is refused ("Favor informar a descrição!"), then with no series
     * ("Favor informar a série!"); with both and the modal it saves active, is found again, edited
     * and deleted.
     */
    @Test
    void naturezaDeOperacaoDoManifesto() throws Exception {
        TipoModal modal = buscarNoBanco(TipoModal.class, 1L); // seeded: 01 Rodoviário
        NaturezaOperacaoManifestoCteFrame tela = abrir(NaturezaOperacaoManifestoCteFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoTextField txtSerie = field(tela, "txtSerie");
        ContatoComboBox cmbTipoModal = field(tela, "cmbTipoModal");
        preencher(() -> cmbTipoModal.setSelectedItem(modal));
        recusa("Favor informar a descrição!");
        preencher(() -> txtDescricao.setText("Transferencia " + m));
        recusa("Favor informar a série!");
        preencher(() -> txtSerie.setText("1"));
        Long id = salva(tela);

        NaturezaOperacaoManifestoCte salvo = buscarNoBanco(NaturezaOperacaoManifestoCte.class, id);
        assertEquals("Transferencia " + m, salvo.getDescricao());
        assertEquals("1", salvo.getSerie());
        assertEquals((short) 1, salvo.getAtivo());
        assertEquals(modal.getIdentificador(), salvo.getModal().getIdentificador());
        buscar(tela, id);
        assertEquals("Transferencia " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtSerie.setText("2"));
        assertEquals(id, salva(tela));
        assertEquals("2", buscarNoBanco(NaturezaOperacaoManifestoCte.class, id).getSerie());
        excluir(tela, NaturezaOperacaoManifestoCte.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Período de Emissão do Manifesto (MDF-e): with the seeded emission kinds the screen opens;
     * with no start it is refused ("Campo Data Inicial é obrigatório."), with a description of less
     * than 15 letters ("... no mínimo 15 caracteres."), with no emission kind ("Campo Tipo de
     * Emissão é obrigatório."); complete, the description is stored in upper case and found again;
     * a period saved is neither edited nor deleted ("Operação não permitida.").
     */
    @Test
    void periodoDeEmissaoDoManifesto() throws Exception {
        TipoEmissaoManifestoCte normal = buscarNoBanco(TipoEmissaoManifestoCte.class, 1L); // seeded: 1 Normal
        PeriodoEmissaoManifestoCteFrame tela = abrir(PeriodoEmissaoManifestoCteFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoComboBox cmbTipoEmissao = field(tela, "cmbTipoEmissao");
        preencher(() -> txtDescricao.setText("normal"));
        recusa("Campo Data Inicial é obrigatório.");
        preencher(() -> inicial.setCurrentDate(new Date()));
        recusa("Campo Descrição deve possuir no mínimo 15 caracteres.");
        preencher(() -> txtDescricao.setText("emissao normal " + m));
        recusa("Campo Tipo de Emissão é obrigatório.");
        preencher(() -> cmbTipoEmissao.setSelectedItem(normal));
        Long id = salva(tela);

        PeriodoEmissaoManifestoCte salvo = buscarNoBanco(PeriodoEmissaoManifestoCte.class, id);
        assertEquals("EMISSAO NORMAL " + m, salvo.getDescricao());
        assertEquals(normal.getIdentificador(), salvo.getTipoEmissaoManifestoCTe().getIdentificador());
        buscar(tela, id);
        assertEquals("EMISSAO NORMAL " + m, txtDescricao.getText());
        toolbar("Editar");
        answer("Operação não permitida.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        assertTrue(erroLog().contains("Operação não permitida."));
        assertEquals("EMISSAO NORMAL " + m, buscarNoBanco(PeriodoEmissaoManifestoCte.class, id).getDescricao());
        onEdt(main::closeScreen);
    }
    /**
     * Autorização de Retirada: with an operation kind of its own registered the screen opens, the
     * logged user and his person as requester and today as the date; with no operation kind it is
     * refused ("Por favor informe o Tipo de Operação!"), with no place of pick-up ("... a pessoa de
     * onde sera retirado o produto!"), with no product ("Por favor informe os Produtos!") and with
     * a product of no quantity ("... a Quantidade de todos os Produtos!"); complete, it saves with
     * its product, is found again, edited and deleted.
     */
    @Test
    void autorizacaoDeRetirada() throws Exception {
        String m = marca();
        TipoOperacaoAutorizacaoRetirada tipo = new TipoOperacaoAutorizacaoRetirada();
        tipo.setDescricao("Coleta " + m);
        tipo.setDataCadastro(new Date());
        TipoOperacaoAutorizacaoRetirada coleta = TelaCadastro.salvar(tipo);
        Pessoa local = StaticObjects.getLogedEmpresa().getPessoa();
        Produto produto = produto("Cimento " + m);
        AutorizacaoRetiradaFrame tela = abrir(AutorizacaoRetiradaFrame.class);
        novo();
        ContatoComboBox cmbTipo = field(tela, "cmbTipoOperacaoAR");
        ContatoTable tblProduto = field(tela, "tblProduto");
        AutorizacaoRetiradaProduto linha = new AutorizacaoRetiradaProduto();
        linha.setProduto(produto);
        linha.setQuantidade(0.0);
        SearchEntityFrame solicitante = field(tela, "pnlSolicitante");
        waitUntil(() -> solicitante.getCurrentObject() != null, "the logged user's person as requester");
        preencher(() -> {
            cmbTipo.setSelectedIndex(-1);
            ((ContatoLongTextField) field(tela, "txtNumeroAutorizacao")).setLong(Long.valueOf(m.substring(0, 6)));
            ((ContatoTextArea) field(tela, "txtObservacao")).setText("Retirar no patio " + m);
        });
        recusa("Por favor informe o Tipo de Operação!");
        preencher(() -> cmbTipo.setSelectedItem(coleta));
        recusa("Por favor informe a pessoa de onde sera retirado o produto!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlPessoaRetiradaProdutos")).setAndShowCurrentObject(local));
        recusa("Por favor informe os Produtos!");
        preencher(() -> tblProduto.addRow(linha));
        recusa("Por favor informe a Quantidade de todos os Produtos!");
        linha.setQuantidade(40.0);
        Long id = salva(tela);

        AutorizacaoRetirada salva = buscarNoBanco(AutorizacaoRetirada.class, id);
        assertEquals(coleta.getIdentificador(), salva.getTipoOperacaoAR().getIdentificador());
        assertEquals(local.getIdentificador(), salva.getPessoaLocalRetirada().getIdentificador());
        assertEquals(1, salva.getProdutos().size());
        assertEquals(40.0, salva.getProdutos().get(0).getQuantidade());
        assertEquals(produto.getIdentificador(), salva.getProdutos().get(0).getProduto().getIdentificador());
        buscar(tela, id);
        assertEquals(1, tblProduto.getObjects().size());
        editar();
        preencher(() -> ((ContatoTextArea) field(tela, "txtObservacao")).setText("Retirar na doca " + m));
        assertEquals(id, salva(tela));
        assertEquals("Retirar na doca " + m, buscarNoBanco(AutorizacaoRetirada.class, id).getObservacao());
        excluir(tela, AutorizacaoRetirada.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Autorizações de Retirada: an authorisation with no write-off, printed with "Não
     * Baixadas" chosen, shows in the report with its operation kind and note.
     */
    @Test
    void listagemDeAutorizacoesNaoBaixadas() throws Exception {
        String m = marca();
        TipoOperacaoAutorizacaoRetirada tipo = new TipoOperacaoAutorizacaoRetirada();
        tipo.setDescricao("Entrega " + m);
        tipo.setDataCadastro(new Date());
        AutorizacaoRetirada ar = new AutorizacaoRetirada();
        ar.setEmpresa(StaticObjects.getLogedEmpresa());
        ar.setDataCadastro(new Date());
        ar.setDataAR(new Date());
        ar.setNumeroAR(Long.valueOf(m.substring(0, 7)));
        ar.setTipoOperacaoAR(TelaCadastro.salvar(tipo));
        ar.setObservacao("Nao baixada " + m);
        TelaCadastro.salvar(ar);

        ListagemAutorizacaoRetiradaFrame tela = (ListagemAutorizacaoRetiradaFrame) UiTestSupport.openScreen(ListagemAutorizacaoRetiradaFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbNaoBaixadas")).setSelected(true);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(ar.getNumeroAR())), textos::toString);
        assertTrue(textos.contains("Entrega " + m), textos::toString);
        assertTrue(textos.contains("Nao baixada " + m), textos::toString);
    }

    /**
     * Baixa de Autorizações de Retirada: with no authorisation it is refused ("Informe pelo menos
     * uma Autorização de Retirada!"); the authorisation typed by its id joins the table, and with no
     * write-off it is refused ("... uma baixa para cada Autorização de Retirada!"), with a write-off
     * of no invoice date ("Informe todos os dados de cada Baixa ..."); complete, the group saves the
     * invoice against the authorisation, is found again, edited and deleted.
     */
    @Test
    void baixaDeAutorizacoesDeRetirada() throws Exception {
        String m = marca();
        AutorizacaoRetirada ar = new AutorizacaoRetirada();
        ar.setEmpresa(StaticObjects.getLogedEmpresa());
        ar.setDataCadastro(new Date());
        ar.setDataAR(new Date());
        ar.setNumeroAR(Long.valueOf(m.substring(0, 7)));
        ar.setObservacao("Para baixar " + m);
        ar.setConjuntoTransportador(conjunto(m));
        AutorizacaoRetirada aBaixar = TelaCadastro.salvar(ar);
        GrupoBaixaAutorizacaoRetiradaFrame tela = abrir(GrupoBaixaAutorizacaoRetiradaFrame.class);
        novo();
        ContatoTable tblAR = field(tela, "tblAR");
        ContatoTable tblNotas = field(tela, "tblNotas");
        ContatoLongTextField txtIdAR = field(tela, "txtIdAutorizacaoRetirada");
        recusa("Informe pelo menos uma Autorização de Retirada!");
        preencher(() -> {
            txtIdAR.setLong(aBaixar.getIdentificador());
            for (java.awt.event.FocusListener l : txtIdAR.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtIdAR, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals(1, tblAR.getObjects().size());
        // read on the event thread, which paints the same row through the same Hibernate session
        Object[] motorista = new Object[1];
        onEdt(() -> motorista[0] = tblAR.getValueAt(0, 3));
        assertEquals("Motorista " + m, motorista[0]);
        recusa("Informe pelo menos uma baixa para cada Autorização de Retirada!");
        preencher(() -> {
            tblAR.setRowSelectionInterval(0, 0);
            ((AbstractButton) field(tela, "btnAddNota")).doClick();
        });
        BaixaAutorizacaoRetirada baixa = (BaixaAutorizacaoRetirada) tblNotas.getObjects().get(0);
        baixa.setNumeroNota(Long.valueOf(m.substring(0, 6)));
        baixa.setValorNota(350.0);
        recusa("Informe todos os dados de cada Baixa de Autorização de Retirada!");
        baixa.setDataNota(dia(0));
        Long id = salva(tela);

        GrupoBaixaAutorizacaoRetirada salvo = buscarNoBanco(GrupoBaixaAutorizacaoRetirada.class, id);
        assertEquals(1, salvo.getBaixaAutorizacaoRetirada().size());
        assertEquals(350.0, salvo.getBaixaAutorizacaoRetirada().get(0).getValorNota());
        assertEquals(aBaixar.getIdentificador(), salvo.getBaixaAutorizacaoRetirada().get(0).getAutorizacaoRetirada().getIdentificador());
        buscar(tela, id);
        assertEquals(1, tblAR.getObjects().size());
        editar();
        preencher(() -> tblAR.setRowSelectionInterval(0, 0));
        ((BaixaAutorizacaoRetirada) tblNotas.getObjects().get(0)).setValorNota(400.0);
        assertEquals(id, salva(tela));
        assertEquals(400.0, buscarNoBanco(GrupoBaixaAutorizacaoRetirada.class, id).getBaixaAutorizacaoRetirada().get(0).getValorNota());
        excluir(tela, GrupoBaixaAutorizacaoRetirada.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Baixa de Autorizações de Retirada: of two write-offs added to an authorisation, the one
     * removed from the notes table is not saved with the group.
     */
    @Test
    void baixaRemovidaNaoSalva() throws Exception {
        String m = marca();
        AutorizacaoRetirada ar = new AutorizacaoRetirada();
        ar.setEmpresa(StaticObjects.getLogedEmpresa());
        ar.setDataCadastro(new Date());
        ar.setDataAR(new Date());
        ar.setNumeroAR(Long.valueOf(m.substring(0, 7)));
        ar.setConjuntoTransportador(conjunto(m));
        AutorizacaoRetirada aBaixar = TelaCadastro.salvar(ar);
        GrupoBaixaAutorizacaoRetiradaFrame tela = abrir(GrupoBaixaAutorizacaoRetiradaFrame.class);
        novo();
        ContatoTable tblAR = field(tela, "tblAR");
        ContatoTable tblNotas = field(tela, "tblNotas");
        ContatoLongTextField txtIdAR = field(tela, "txtIdAutorizacaoRetirada");
        preencher(() -> {
            txtIdAR.setLong(aBaixar.getIdentificador());
            for (java.awt.event.FocusListener l : txtIdAR.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtIdAR, FocusEvent.FOCUS_LOST));
            }
            tblAR.setRowSelectionInterval(0, 0);
            ((AbstractButton) field(tela, "btnAddNota")).doClick();
            ((AbstractButton) field(tela, "btnAddNota")).doClick();
            tblNotas.setRowSelectionInterval(1, 1);
        });
        click(field(tela, "btnRemovNota"));
        answer("Remover itens?", JOptionPane.YES_OPTION);
        waitUntil(() -> tblNotas.getRowCount() == 1, "the write-off removed");
        BaixaAutorizacaoRetirada baixa = (BaixaAutorizacaoRetirada) tblNotas.getObjects().get(0);
        baixa.setNumeroNota(Long.valueOf(m.substring(0, 6)));
        baixa.setValorNota(120.0);
        baixa.setDataNota(dia(0));
        Long id = salva(tela);

        assertEquals(1, buscarNoBanco(GrupoBaixaAutorizacaoRetirada.class, id).getBaixaAutorizacaoRetirada().size());
        excluir(tela, GrupoBaixaAutorizacaoRetirada.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Bloqueio de CT-e: with no CT-e it is refused ("Informe o CTE"); the CT-e chosen in the
     * screen's search shows its series and number, and with no note it is refused ("Informe a
     * observação para bloqueio deste cte."); with the note it saves for the logged user, is found
     * again, edited and deleted.
     */
    @Test
    void bloqueioDeUmCte() throws Exception {
        String m = marca();
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(Long.valueOf(m.substring(0, 7)));
        cte.setSerie("7");
        cte.setDataEmissao(new Date());
        Cte bloquear = TelaCadastro.salvar(cte);
        BloqueioCteFrame tela = abrir(BloqueioCteFrame.class);
        novo();
        ContatoTextField txtObservacao = field(tela, "txtObservacao");
        recusa("Informe o CTE");
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisarCte"), bloquear.getIdentificador());
        ContatoLongTextField txtNrCte = field(tela, "txtNrCte");
        waitUntil(() -> bloquear.getNumero().equals(txtNrCte.getLong()), "the CT-e on the screen");
        assertEquals("7", ((ContatoTextField) field(tela, "txtSerie")).getText());
        recusa("Informe a observação para bloqueio deste cte.");
        preencher(() -> txtObservacao.setText("Aguardando conferencia " + m));
        Long id = salva(tela);

        BloqueioCTe salvo = buscarNoBanco(BloqueioCTe.class, id);
        assertEquals(bloquear.getIdentificador(), salvo.getCte().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        buscar(tela, id);
        assertEquals("Aguardando conferencia " + m, txtObservacao.getText());
        editar();
        preencher(() -> txtObservacao.setText("Conferido " + m));
        assertEquals(id, salva(tela));
        assertEquals("Conferido " + m, buscarNoBanco(BloqueioCTe.class, id).getObservacao());
        excluir(tela, BloqueioCTe.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Modelo de Cálculo de Prêmio de Produção: with the seeded CT-e units of measure the screen
     * opens; with no description it is refused ("Campo Descrição é obrigatório!"), with no
     * operation kind ("Campo Tipos de Operação é obrigatório!"), with no formula ("Informe ao
     * menos uma fórmula."); a formula with no calculation is refused in its own panel ("Campo
     * Formula é obrigatório!"); complete, the model saves its operation kind and formula, is
     * found again, edited and deleted.
     */
    @Test
    void modeloDeCalculoDePremioDeProducao() throws Exception {
        String m = marca();
        TipoOperacao tipo = new TipoOperacao();
        tipo.setDescricao("Transferencia premio " + m);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        tipo.getEmpresas().add(StaticObjects.getLogedEmpresa());
        TipoOperacao operacao = TelaCadastro.salvar(tipo);
        ModCalcPremioProdTranspFrame tela = abrir(ModCalcPremioProdTranspFrame.class);
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        FormModCalcPremioProdTransFrame formula = field(tela, "pnlFormula");
        ContatoToolbarItens barraFormula = field(formula, "contatoToolbarItens1");
        recusa("Campo Descrição é obrigatório!");
        preencher(() -> txtDescricao.setText("Premio motorista " + m));
        recusa("Campo Tipos de Operação é obrigatório!");
        preencher(() -> ((ContatoTable) field(tela, "tblTipoOperacao")).addRow(operacao));
        recusa("Informe ao menos uma fórmula.");
        item(barraFormula, "Novo");
        preencher(() -> {
            ((ContatoTextField) field(formula, "txtDescricao")).setText("Por CT-e");
            ((ContatoTextArea) field(formula, "txtCondicaoAplicacao")).setText("1 == 1");
        });
        click(button(barraFormula, "Salvar"));
        answer("Campo Formula é obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoTextArea) field(formula, "txtCalculo")).setText("10"));
        item(barraFormula, "Salvar");
        Long id = salva(tela);

        ModCalcPremioProdTransp salvo = buscarNoBanco(ModCalcPremioProdTransp.class, id);
        assertEquals("Premio motorista " + m, salvo.getDescricao());
        assertEquals(1, salvo.getTiposOperacao().size());
        assertEquals(1, salvo.getFormulasCalcProducao().size());
        assertEquals("10", salvo.getFormulasCalcProducao().get(0).getFormula());
        buscar(tela, id);
        assertEquals("Premio motorista " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("Premio editado " + m));
        assertEquals(id, salva(tela));
        assertEquals("Premio editado " + m, buscarNoBanco(ModCalcPremioProdTransp.class, id).getDescricao());
        excluir(tela, ModCalcPremioProdTransp.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Presses a button of an item tool bar and waits for it to act; a message it shows fails.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Carta de Correção do CT-e: with the seeded condition of use the screen opens, a new letter
     * lists the CT-e groups to correct and shows the condition; the CT-e authorised (status 100)
     * chosen in the screen's search shows its number, taker, sender and receiver; with no
     * justification it is refused ("Informe a Justificativa do Evento!"), with one of less than 15
     * letters ("... ao menos 15 caracteres!"), with no field corrected ("Informe ao menos uma
     * correção ..."); with the note of the group compl corrected it saves (sequence number 1,
     * group compl, field xObs, the new text), is found again, refuses to be edited ("Não é
     * possível editar este Evento!") and, not yet sent, is deleted.
     */
    @Test
    void cartaDeCorrecaoDoCte() throws Exception {
        String m = marca();
        Cte autorizado = cteAutorizado(m);
        EvtCTeCartaCorrecaoFrame tela = abrir(EvtCTeCartaCorrecaoFrame.class);
        novo();
        ContatoTable pais = field(tela, "tblTagPaiCte");
        ContatoTable filhos = field(tela, "tblTagFilhoCte");
        JTextComponent justificativa = field(tela, "txtJustificativaEvento");
        waitUntil(() -> pais.getRowCount() >= 3, "the CT-e groups to correct");
        assertTrue(((JTextComponent) field(tela, "txtCondicaoUso")).getText().startsWith("A Carta de Correcao e disciplinada"));
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), autorizado.getIdentificador());
        ContatoLongTextField txtNrCte = field(tela, "txtNrCte");
        waitUntil(() -> autorizado.getNumero().equals(txtNrCte.getLong()) || messageDialog() != null, "the CT-e on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(() -> { });
        assertEquals("Remetente " + m, ((ContatoTextField) field(tela, "txtRemetente")).getText());
        recusa("Informe a Justificativa do Evento!");
        preencher(() -> justificativa.setText("Obs errada"));
        recusa("O campo justificativa deve conter ao menos 15 caracteres!");
        preencher(() -> justificativa.setText("Observacao do CT-e digitada errada " + m));
        recusa("Informe ao menos uma correção a serem feitas na Carta de Correção!");
        preencher(() -> {
            for (int i = 0; i < pais.getRowCount(); i++) {
                if ("compl".equals(((TagCartCorrecaoPai) pais.getObjects().get(i)).getTag())) {
                    pais.setRowSelectionInterval(i, i);
                }
            }
            for (int i = 0; i < filhos.getRowCount(); i++) {
                if ("xObs".equals(((TagCartCorrecaoFilho) filhos.getObjects().get(i)).getTag())) {
                    filhos.getModel().setValueAt("Entregar no portao 2 " + m, i, 1);
                }
            }
        });
        Long id = salva(tela);

        EvtCTeCartaCorrecao salva = buscarNoBanco(EvtCTeCartaCorrecao.class, id);
        assertEquals(autorizado.getIdentificador(), salva.getCte().getIdentificador());
        assertEquals(Long.valueOf(1), salva.getNumSeqEvento());
        assertEquals(1, salva.getGrupoCartaCorrecaoCte().size());
        GrupoCartaCorrecaoCte correcao = salva.getGrupoCartaCorrecaoCte().get(0);
        assertEquals("compl", correcao.getGrupo());
        assertEquals("xObs", correcao.getCampo());
        assertEquals("Entregar no portao 2 " + m, correcao.getValor());
        buscar(tela, id);
        assertEquals("Observacao do CT-e digitada errada " + m, justificativa.getText());
        toolbar("Editar");
        answer("Não é possível editar este Evento!", JOptionPane.OK_OPTION);
        excluir(tela, EvtCTeCartaCorrecao.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * A CT-e of the logged company authorised by the tax authority (status 100), with its access
     * key, its taker and its sender and receiver.
     */
    static Cte cteAutorizado(String m) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeDe("Remetente " + m));
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m));
        CTeInfo info = new CTeInfo();
        info.setStatus((short) 100);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(Long.valueOf(m.substring(0, 7)));
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setChaveCte(("3526" + m + "00000000000000000000000000000000000000000000").substring(0, 44));
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(info));
        return TelaCadastro.salvar(cte);
    }

    private static UnidadeFatTransporte unidadeDe(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * Controle de Entrega: with no delivery date it is refused ("Data de Entrega é obrigatório!"),
     * with no CT-e ("Informe pelo menos um CTe!"), with no transport set ("Conjunto Trasnportador
     * é obrigatório!"); the authorised CT-e and the set chosen in their searches, it saves, is found
     * again with its CT-e, edited and deleted.
     */
    @Test
    void controleDeEntrega() throws Exception {
        String m = marca();
        Cte entregue = cteAutorizado(m);
        ConjuntoTransportador conjunto = conjunto(m);
        ControleEntregaFrame tela = abrir(ControleEntregaFrame.class);
        novo();
        ContatoDateTextField txtDataEntrega = field(tela, "txtDataEntrega");
        ContatoTable tblCte = field(tela, "tblCte");
        preencher(() -> txtDataEntrega.setCurrentDate(null));
        recusa("Data de Entrega é obrigatório!");
        preencher(() -> txtDataEntrega.setCurrentDate(dia(0)));
        recusa("Informe pelo menos um CTe!");
        click(field(tela, "btnAdicionarCte"));
        escolherNaPesquisa(entregue.getIdentificador());
        waitUntil(() -> tblCte.getRowCount() == 1, "the CT-e in the table");
        recusa("Conjunto Trasnportador é obrigatório!");
        click(field(tela, "btnPesquisarConjuntoTransportador"));
        escolherNaPesquisa(conjunto.getIdentificador());
        ContatoLongTextField idConjunto = field(tela, "txtIdentificadorConjuntoTransportador");
        waitUntil(() -> conjunto.getIdentificador().equals(idConjunto.getLong()), "the transport set on the screen");
        Long id = salva(tela);

        ControleEntrega salvo = buscarNoBanco(ControleEntrega.class, id);
        assertEquals(1, salvo.getCte().size());
        assertEquals(entregue.getIdentificador(), salvo.getCte().get(0).getIdentificador());
        assertEquals(conjunto.getIdentificador(), salvo.getConjuntoTransportador().getIdentificador());
        buscar(tela, id);
        assertEquals(1, tblCte.getRowCount());
        editar();
        preencher(() -> txtDataEntrega.setCurrentDate(dia(1)));
        assertEquals(id, salva(tela));
        assertEquals(dia(1).getTime(), buscarNoBanco(ControleEntrega.class, id).getDataEntrega().getTime());
        excluir(tela, ControleEntrega.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * A transport set of the logged company with its driver and aggregated carrier.
     */
    private static ConjuntoTransportador conjunto(String m) throws Exception {
        Pessoa pessoaMotorista = new Pessoa();
        pessoaMotorista.setNome("Motorista " + m);
        Motorista motorista = new Motorista();
        motorista.setPessoa(TelaCadastro.salvar(pessoaMotorista));
        Pessoa pessoaAgregado = new Pessoa();
        pessoaAgregado.setNome("Agregado " + m);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoaAgregado));
        ConjuntoTransportador conjunto = new ConjuntoTransportador();
        conjunto.setEmpresa(StaticObjects.getLogedEmpresa());
        conjunto.setDataCadastro(new Date());
        conjunto.setMotorista(TelaCadastro.salvar(motorista));
        conjunto.setTransportadorAgregado(TelaCadastro.salvar(agregado));
        return TelaCadastro.salvar(conjunto);
    }

    static Produto produto(String nome) throws Exception {
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade " + nome);
        unidade.setDataCadastro(new Date());
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        return TelaCadastro.salvar(produto);
    }

    /**
     * An authorisation of its own found on its screen, Imprimir: the print window holds the
     * "Individual" panel (new report folder), whose print answers that the screen's menu node
     * names no single-record report ("Relatório não disponível. ...").
     */
    @Test
    void imprimeAutorizacaoDeRetiradaSemRelatorioDoNodo() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        TipoOperacaoAutorizacaoRetirada tipo = new TipoOperacaoAutorizacaoRetirada();
        tipo.setDescricao("Coleta " + m);
        tipo.setDataCadastro(new Date());
        AutorizacaoRetirada ar = new AutorizacaoRetirada();
        ar.setEmpresa(StaticObjects.getLogedEmpresa());
        ar.setDataCadastro(new Date());
        ar.setDataAR(new Date());
        ar.setNumeroAR(Long.valueOf(m.substring(0, 7)));
        ar.setTipoOperacaoAR(TelaCadastro.salvar(tipo));
        ar.setObservacao("Imprimir " + m);
        Long id = TelaCadastro.salvar(ar).getIdentificador();
        AutorizacaoRetiradaFrame tela = (AutorizacaoRetiradaFrame) UiTestSupport.openScreen(AutorizacaoRetiradaFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        try {
            assertEquals("Imprimir " + m, ((AutorizacaoRetirada) tela.getCurrentObject()).getObservacao());
            PrintReportPanel imprimir = field(UiTestSupport.find(janela, RelatorioIndividualFrame.class, p -> true), "printReportPanel1");
            click(imprimir.getBtnOk());
            answer("Relatório não disponível. Verifique se o mesmo não foi substituído por um BI!", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
    }
}
