/*
 * A Swing panel that builds a stock requisition for a production line subdivision from its formula
 * items. The formula grade items passed to setSubdivisaoOSProdLinhaProd fill a read-write table. A
 * double-click on a row asks for a stock centre of the current productive phase, has
 * CompRequisicaoComunicadoProducao generate requisition items for that row, and appends them to
 * the embedded ItemRequisicaoFrame. The requisition field and the panel's item list are shared
 * state: setRequisicao loads or resets both, and getRequisicao rebuilds the requisition from
 * whatever the panel list holds. setFaseProdutiva must be called before a double-click can produce
 * items.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao.CompRequisicaoComunicadoProducao;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

public class ReqEvtOSLinhaProdFrame extends JPanel implements AfterShow {

    /**
     * Embedded item editor whose list is the working set of requisition items; both getRequisicao
     * and the double-click handler read it, and the handler appends to it.
     */
    private ItemRequisicaoFrame pnlItemRequisicaoFrame;
    /**
     * Null until setRequisicao loads one or the first successful double-click creates one;
     * getRequisicao may also create it from the panel list.
     */
    private Requisicao requisicao;

    /**
     * Source of the formula items shown in the table, and passed on to the item generator for each
     * double-click.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Besides its setter, only setRequisicao(null) changes it, by clearing it.
     */
    private CentroCusto centroCusto;
    /**
     * Must be set before a double-click, because its productive cell supplies the stock centres
     * offered and it is passed to the item generator.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Starts at 0 and is only read or written through its accessors here.
     */
    private Double qtdApontada = 0d;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * initComponents must run first because it creates every component field; initTableItensToReq
     * then replaces the placeholder model, and the toolbar's New and Clone buttons are hidden so
     * blank or cloned items cannot be started from that toolbar.
     */
    public ReqEvtOSLinhaProdFrame() {
        initComponents();
        txtIdComunicadoProducao.setReadOnly();
        pnlItemRequisicaoFrame = new ItemRequisicaoFrame();
        scrollItens.setViewportView(pnlItemRequisicaoFrame);
        initTableItensToReq();
        pnlItemRequisicaoFrame.disableItensEvt();
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnNew().setVisible(false);
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnClone().setVisible(false);
    }

    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        txtIdComunicadoProducao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItensFormulacao = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();

        // Grid rows: the requisition id field at row 1, the hint label at row 2, the formula table
        // over rows 3 to 7, and the item editor from row 13, which is the only component with
        // weights and so takes all extra space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(scrollItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 110));
        jScrollPane1.setPreferredSize(new Dimension(375, 110));

        // Placeholder four-column model; initTableItensToReq replaces it from the constructor.
        tblItensFormulacao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItensFormulacao.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensFormulacaoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItensFormulacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Clique duas vezes para adicionar o item a requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("OBS: Requisição avulsa. Não vai dados para o Bloco K do Sped Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    private void tblItensFormulacaoMouseClicked(MouseEvent evt) {
        // Single clicks only select a row; any click count of two or more triggers the add.
        if (evt.getClickCount() >= 2) {
            tblItensFormulacaoMouseClicked();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        getPnlItemRequisicaoFrame().afterShow();
    }

    /**
     * Returns null when the held requisition's item list is empty, or when there is no requisition
     * and the panel list is empty. With no requisition but panel items, one is created through
     * getRequisicaoVazia dated now; with a requisition, the panel items are linked to it again.
     * The emptiness test reads the requisition's stored list, which only these branches or
     * setRequisicao refresh.
     */
    public Requisicao getRequisicao() {
        if (requisicao != null && requisicao.getItensRequisicao().isEmpty()) {
            return null;
        } else if (requisicao == null && !pnlItemRequisicaoFrame.getList().isEmpty()) {
            requisicao = OrdemServicoProdSobEncUtilities.getRequisicaoVazia(new Date());
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        } else if (requisicao != null) {
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        }
        return requisicao;
    }

    /**
     * Loading a requisition shows its id and puts its item list in the panel, positioned on the
     * first item; null clears the id, the panel screen, its list, its current object and the cost
     * centre.
     */
    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
        if (requisicao != null) {
            txtIdComunicadoProducao.setLong(requisicao.getIdentificador());
            getPnlItemRequisicaoFrame().setList(requisicao.getItensRequisicao());
            getPnlItemRequisicaoFrame().first();
        } else {
            txtIdComunicadoProducao.clear();
            getPnlItemRequisicaoFrame().clearScreen();
            getPnlItemRequisicaoFrame().setList(new ArrayList());
            getPnlItemRequisicaoFrame().setCurrentObject(null);
            centroCusto = null;
        }
    }

    public ItemRequisicaoFrame getPnlItemRequisicaoFrame() {
        return pnlItemRequisicaoFrame;
    }

    private void initTableItensToReq() {
        tblItensFormulacao.setModel(new ItemFormEvtLinhaProdTableModel(null));
        tblItensFormulacao.setColumnModel(new ItemFormEvtLinhaProdColumnModel());
        tblItensFormulacao.setReadWrite();
    }

    /**
     * Stores the subdivision even when null; rows are added only when it has a grade formula.
     */
    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
        if (subdivisao != null && subdivisao.getGradeFormulaProduto() != null) {
            tblItensFormulacao.addRows(subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto(), false);
        }
    }

    /**
     * Keeps the centres of the phase's productive cell whose getUtilizarReq is exactly 1, skipping
     * null flags: for flags 1, null and 0, only the first centre is offered. The caller checks the
     * phase for null first.
     */
    private Object[] getCentrosReq(FaseProdutiva fase) {
        List centros = new ArrayList();
        for (CelulaProdCentroEstoque c : fase.getCelulaProdutiva().getCentroEstoque()) {
            if (c.getUtilizarReq() != null && c.getUtilizarReq() == 1) {
                centros.add(c);
            }
        }
        return centros.toArray();
    }

    /**
     * The selected row and the phase are checked before the centre dialog, because getCentrosReq
     * reads the phase. An ExceptionBase from the generator is logged and shown, and nothing is
     * added.
     */
    private void tblItensFormulacaoMouseClicked() {
        CompRequisicaoComunicadoProducao compRequisicao = Context.get(CompRequisicaoComunicadoProducao.class);
        try {
            ItemGradeFormulaProduto itemGrade = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();

            if (itemGrade == null) {
                return;
            } else if (getFaseProdutiva() == null) {
                DialogsHelper.showInfo("Selecione uma fase produtiva.");
                return;
            }

            // A null result from the choice dialog stops with a message and generates nothing.
            CelulaProdCentroEstoque c = (CelulaProdCentroEstoque) DialogsHelper.showInputDialog("Selecione um Centro de estoque", "Selecione um Centro de estoque", getCentrosReq(getFaseProdutiva()));
            if (c == null) {
                DialogsHelper.showInfo("Selecione um Centro de estoque.");
                return;
            }
            // aux is filled by the generator and analysed at the end; a new CacheSaldoProduto is
            // made for each double-click, so nothing cached carries over between clicks.
            AuxGradesQtd aux = new AuxGradesQtd();
            CacheSaldoProduto cacheSaldo = new CacheSaldoProduto();
            List<ItemRequisicao> itensReq = compRequisicao.getItemReqLinhaProdGrade(1.0, 1.0, itemGrade, pnlItemRequisicaoFrame.getDataMovimentacao(), null, faseProdutiva, subdivisao, StaticObjects.getOpcoesPCP(), aux, cacheSaldo);
            if (itensReq.size() > 0) {
                // The first generated items create the requisition, dated now and owned by the
                // logged company; setRequisicao then shows it and sets the panel list to its item
                // list.
                if (requisicao == null) {
                    requisicao = new Requisicao();
                    requisicao.setDataCadastro(new Date());
                    requisicao.setDataRequisicao(new Date());
                    requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
                    setRequisicao(requisicao);
                }

                // Each new item is linked to the requisition and every grade line takes the
                // requisition's company, so this step must follow the creation above.
                for (ItemRequisicao it : itensReq) {
                    it.setRequisicao(requisicao);
                    for (GradeItemRequisicao g : it.getGradeItemRequisicao()) {
                        g.setEmpresa(requisicao.getEmpresa());
                    }
                }

                // The items are appended to the accumulated list, which the panel keeps showing,
                // and the panel is positioned on its last entry.
                pnlItemRequisicaoFrame.getList().addAll(itensReq);
                pnlItemRequisicaoFrame.updateTable();
                pnlItemRequisicaoFrame.last();
                pnlItemRequisicaoFrame.callCurrentObjectToScreen();
                pnlItemRequisicaoFrame.getContatoToolbar().manageItemNavigationButtons();
            }
            // Runs whether or not any items were generated, on the same aux the generator
            // received.
            aux.analisarQtdFaltantes();
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o item da requisição.\n" + ex.getMessage());
        }
    }

    /**
     * Points every panel item back at the given requisition and returns the panel's list; the cast
     * expects the list to hold only ItemRequisicao.
     */
    private List<ItemRequisicao> getItensRequisicao(Requisicao requisicao) {
        for (Object o : pnlItemRequisicaoFrame.getList()) {
            ItemRequisicao i = (ItemRequisicao) o;
            i.setRequisicao(requisicao);
        }
        return pnlItemRequisicaoFrame.getList();
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollItens;
    private ContatoTable tblItensFormulacao;
    private ContatoLongTextField txtIdComunicadoProducao;

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    /**
     * Setting null makes the next double-click stop with an info message.
     */
    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getQtdApontada() {
        return qtdApontada;
    }

    public void setQtdApontada(Double qtdApontada) {
        this.qtdApontada = qtdApontada;
    }

}
