/*
 * Swing form that records one movement of a tire. Recap and movement-type combos are filled at
 * construction. Picking a tire fetches its latest movement through the tire-movement service and
 * keeps it in ultimoMovimentoPneu. That movement is shown read-only on the right and prefills
 * recap, sulco, odometer, vehicle and position. The selected movement type then picks the recap
 * and decides whether vehicle and position can be edited. Saving rebuilds a fresh entity from the
 * screen, passes it to the managerial-entry service, validates it, checks position conflicts and
 * writes the odometer run onto the previous movement; deleting is allowed only for a tire's latest
 * movement.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lancamentoctbgerencial.ServiceLancamentoCtbGerencialImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.movimentopneu.ValidMovimentoPneu;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pneu.PneuSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.veiculo.VeiculoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Plugs into the BasePanel record lifecycle: screen/object conversion, new, edit, confirm, delete
 * and validation. It listens to the tire and vehicle search panels through objectFindChanged and
 * checks its data dependencies in afterShow. Three fields carry data that has no widget of its own
 * between loading a record and rebuilding it: dataAtualizacao, ultimoMovimentoPneu and
 * lancamentoRecapagem.
 */
public class MovimentoPneuFrame extends BasePanel implements EntityChangedListener, AfterShow {

   /**
    * Update timestamp of the loaded record. It has no widget, so currentObjectToScreen copies it
    * here and screenToCurrentObject writes it back. clearScreen nulls it, so a new record never
    * inherits the timestamp of the record shown before.
    */
   private Timestamp dataAtualizacao;
   /**
    * Latest movement of the selected tire before the one on screen, or null when there is none.
    * findUltimoMovimento and currentObjectToScreen set it. The recap choice, the date check, the
    * odometer-run calculation, the consumption figures and confirmAction all read it, so it must
    * match the selected tire before any of them runs.
    */
   private MovimentoPneu ultimoMovimentoPneu;
   private final TLogger logger = TLogger.get(MovimentoPneuFrame.class);

   /**
    * Managerial entry linked to the loaded record. It is copied onto the rebuilt entity before
    * criarLancametoRecapagem runs. newAction sets it back to null so a new movement does not point
    * at the entry of the record shown before.
    */
   private LancamentoCtbGerencial lancamentoRecapagem = null;

   /**
    * initComponents must come first because both methods after it use the widgets it creates.
    * initCombo runs before initFiels, so the recap combo already holds its model when initFiels
    * makes it read-only and clears it.
    */
   public MovimentoPneuFrame() {
      initComponents();
      initCombo();
      initFiels();
   }

   /**
    * Builds every widget and lays them out with GridBagLayout: the header on top, the
    * current-movement panel on the left, and the last-movement and consumption panels in a
    * right-hand column from grid column 36. Listeners registered here only forward to the handler
    * methods below. Search-panel DAOs, read-only flags and entity listeners are set later, in
    * initFiels.
    */
   private void initComponents() {

        contatoTextField1 = new ContatoTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlPrincipal = new ContatoPanel();
        cmbPosicao = new ContatoComboBox();
        lblPosicao = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();
        lblDataMovimento = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        lblObservacao = new ContatoLabel();
        pnlDadosPneu = new ContatoPanel();
        txtUltimoMovimento = new ContatoTextField();
        lblOdometro = new ContatoLabel();
        lblUltimoMovimento = new ContatoLabel();
        lblRecap = new ContatoLabel();
        lblSulco = new ContatoLabel();
        txtOdometro = new ContatoDoubleTextField();
        txtSulco = new ContatoDoubleTextField(4);
        lblMovimento = new ContatoLabel();
        cmbTipoMovimento = new ContatoComboBox();
        cmbRecap = new ContatoComboBox();
        lblOdometroRodado = new ContatoLabel();
        txtOdometroRodado = new ContatoDoubleTextField();
        pnlItemNotaTerceiros = new SearchEntityFrame();
        pnlPneu = new PneuSearchFrame();
        pnlVeiculo = new VeiculoSearchFrame();
        pnlFornecedorRecap = new SearchEntityFrame();
        pnlValorUnitario = new ContatoPanel();
        txtValorUnitario = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        pnlDadosUltimaMovimentacao = new ContatoPanel();
        lblMovimento1 = new ContatoLabel();
        lblRecap1 = new ContatoLabel();
        lblOdometro1 = new ContatoLabel();
        txtOdometroAnterior = new ContatoDoubleTextField();
        lblSulco1 = new ContatoLabel();
        txtSulcoAnterior = new ContatoDoubleTextField(4);
        lblPosicao1 = new ContatoLabel();
        lblDataMovimento1 = new ContatoLabel();
        txtDataMovimentoAnterior = new ContatoDateTextField();
        txtRecapAnterior = new ContatoTextField();
        txtTipoMovimentoAnterior = new ContatoTextField();
        txtPosicaoAnterior = new ContatoTextField();
        txtVeiculoAnterior = new ContatoTextField();
        lblPosicao2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtOdometroRodadoAnterior = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        btnCacularValores = new ContatoButton();
        txtTotalOdometroRodado = new ContatoDoubleTextField();
        txtTotalSulcoRodado = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSulcoRestante = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();

        contatoTextField1.setText("contatoTextField1");

        setBorder(BorderFactory.createTitledBorder("Cadastro"));
        setLayout(new GridBagLayout());

        // Each component gets a brand-new GridBagConstraints, so no grid position, fill, weight or
        // inset set for one component carries over to the next.
        GridBagConstraints gridBagConstraints = null;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // Inside this panel the rows run top to bottom: movement date (rows 0-1), tire search (4),
        // tire data strip (6), vehicle search (7), position (8-9), observation (11-12), recap
        // invoice and unit value (14), and recap supplier (15).
        pnlPrincipal.setBorder(BorderFactory.createTitledBorder("Dados da Movimentação Atual"));

        cmbPosicao.setMinimumSize(new Dimension(400, 25));
        cmbPosicao.setPreferredSize(new Dimension(400, 25));
        cmbPosicao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbPosicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(cmbPosicao, gridBagConstraints);

        lblPosicao.setText("Posição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblPosicao, gridBagConstraints);

        txtDataMovimento.setPreferredSize(new Dimension(100, 18));
        // Leaving the date field runs isValidDataSuperiorAnterior, which rejects a date earlier
        // than the previous movement's date.
        txtDataMovimento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataMovimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(txtDataMovimento, gridBagConstraints);

        lblDataMovimento.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblDataMovimento, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(400, 20));
        txtObservacao.setName("");
        txtObservacao.setPreferredSize(new Dimension(400, 20));
        txtObservacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(txtObservacao, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(lblObservacao, gridBagConstraints);

        // The tire data strip is fixed at 760 pixels wide. The tire, vehicle, invoice and supplier
        // panels are given the same width, so the left column lines up.
        pnlDadosPneu.setMaximumSize(new Dimension(760, 58));
        pnlDadosPneu.setMinimumSize(new Dimension(760, 58));
        pnlDadosPneu.setPreferredSize(new Dimension(760, 58));

        // Shows the type description of the tire's previous movement. initFiels makes it
        // read-only, and findUltimoMovimento and currentObjectToScreen fill it.
        txtUltimoMovimento.setMaximumSize(new Dimension(140, 20));
        txtUltimoMovimento.setMinimumSize(new Dimension(140, 20));
        txtUltimoMovimento.setPreferredSize(new Dimension(140, 20));
        txtUltimoMovimento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtUltimoMovimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosPneu.add(txtUltimoMovimento, gridBagConstraints);

        lblOdometro.setText("Odometro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        pnlDadosPneu.add(lblOdometro, gridBagConstraints);

        lblUltimoMovimento.setText("Tipo Último Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosPneu.add(lblUltimoMovimento, gridBagConstraints);

        lblRecap.setText("Recap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDadosPneu.add(lblRecap, gridBagConstraints);

        lblSulco.setText("Sulco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDadosPneu.add(lblSulco, gridBagConstraints);

        // Current odometer reading. When a movement is confirmed, calculaOdometroRodado subtracts
        // the previous type-2 movement's reading from this value.
        txtOdometro.setMinimumSize(new Dimension(80, 20));
        txtOdometro.setName("");
        txtOdometro.setPreferredSize(new Dimension(80, 20));
        txtOdometro.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtOdometroFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDadosPneu.add(txtOdometro, gridBagConstraints);

        txtSulco.setMinimumSize(new Dimension(80, 20));
        txtSulco.setName("");
        txtSulco.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this cell of the tire data strip has weights, so any spare width and height of the
        // strip goes to the sulco column. The other fields stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDadosPneu.add(txtSulco, gridBagConstraints);

        lblMovimento.setText("Tipo de Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPneu.add(lblMovimento, gridBagConstraints);

        cmbTipoMovimento.setPreferredSize(new Dimension(158, 20));
        cmbTipoMovimento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoMovimentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPneu.add(cmbTipoMovimento, gridBagConstraints);


        // The recap combo forwards every item event, deselection included, to enableForcedorRecap.
        // That method reads the current selection each time, so both events of one change end in
        // the same panel state.
        cmbRecap.setPreferredSize(new Dimension(140, 20));
        cmbRecap.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbRecapItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosPneu.add(cmbRecap, gridBagConstraints);

        lblOdometroRodado.setText("Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlDadosPneu.add(lblOdometroRodado, gridBagConstraints);

        // Read-only. This screen fills it only from the stored value in currentObjectToScreen and
        // sends it back in screenToCurrentObject.
        txtOdometroRodado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDadosPneu.add(txtOdometroRodado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlDadosPneu, gridBagConstraints);

        // The invoice panel stretches horizontally and takes the spare weight of the main panel.
        // The unit value panel sits in the same row at grid column 4.
        pnlItemNotaTerceiros.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Recapagem"));
        pnlItemNotaTerceiros.setMinimumSize(new Dimension(760, 65));
        pnlItemNotaTerceiros.setPreferredSize(new Dimension(760, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPrincipal.add(pnlItemNotaTerceiros, gridBagConstraints);

        pnlPneu.setMinimumSize(new Dimension(760, 47));
        pnlPneu.setPreferredSize(new Dimension(760, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlPneu, gridBagConstraints);


        pnlVeiculo.setMinimumSize(new Dimension(760, 47));
        pnlVeiculo.setPreferredSize(new Dimension(760, 47));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlVeiculo, gridBagConstraints);

        // The supplier panel starts disabled (see initFiels). enableForcedorRecap enables it only
        // for certain recap identifiers.
        pnlFornecedorRecap.setBorder(BorderFactory.createTitledBorder("Fornecedor da Recapagem"));
        pnlFornecedorRecap.setMinimumSize(new Dimension(760, 65));
        pnlFornecedorRecap.setPreferredSize(new Dimension(760, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPrincipal.add(pnlFornecedorRecap, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorUnitario.add(txtValorUnitario, gridBagConstraints);

        contatoLabel5.setText("Valor Unitario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorUnitario.add(contatoLabel5, gridBagConstraints);

        // afterShow hides this unit value panel unless the managerial option for recap entries
        // equals 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(pnlValorUnitario, gridBagConstraints);

        // The main panel spans 35 grid columns and 23 rows, so the two right-hand panels placed
        // from column 36 sit beside it rather than below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPrincipal, gridBagConstraints);

        // Right-hand panel that mirrors the previous movement. initFiels makes it read-only and
        // ultimoMovimentoToScreen fills it.
        pnlDadosUltimaMovimentacao.setBorder(BorderFactory.createTitledBorder("Dados da Última Movimentação"));
        pnlDadosUltimaMovimentacao.setMinimumSize(new Dimension(400, 249));
        pnlDadosUltimaMovimentacao.setPreferredSize(new Dimension(400, 249));

        lblMovimento1.setText("Tipo de Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblMovimento1, gridBagConstraints);

        lblRecap1.setText("Recap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblRecap1, gridBagConstraints);

        lblOdometro1.setText("Odometro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblOdometro1, gridBagConstraints);

        txtOdometroAnterior.setMinimumSize(new Dimension(80, 20));
        txtOdometroAnterior.setName("");
        txtOdometroAnterior.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtOdometroAnterior, gridBagConstraints);

        lblSulco1.setText("Sulco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblSulco1, gridBagConstraints);

        txtSulcoAnterior.setMinimumSize(new Dimension(80, 20));
        txtSulcoAnterior.setName("");
        txtSulcoAnterior.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtSulcoAnterior, gridBagConstraints);

        // Labels txtVeiculoAnterior in the row below. The previous position field is labelled by
        // lblPosicao2.
        lblPosicao1.setText("Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblPosicao1, gridBagConstraints);

        lblDataMovimento1.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblDataMovimento1, gridBagConstraints);

        txtDataMovimentoAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtDataMovimentoAnterior, gridBagConstraints);

        txtRecapAnterior.setMinimumSize(new Dimension(250, 20));
        txtRecapAnterior.setPreferredSize(new Dimension(158, 20));
        txtRecapAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtRecapAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtRecapAnterior, gridBagConstraints);

        txtTipoMovimentoAnterior.setMinimumSize(new Dimension(250, 20));
        txtTipoMovimentoAnterior.setPreferredSize(new Dimension(158, 20));
        txtTipoMovimentoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtTipoMovimentoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtTipoMovimentoAnterior, gridBagConstraints);

        txtPosicaoAnterior.setMinimumSize(new Dimension(250, 20));
        txtPosicaoAnterior.setPreferredSize(new Dimension(250, 20));
        txtPosicaoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtPosicaoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtPosicaoAnterior, gridBagConstraints);

        txtVeiculoAnterior.setMinimumSize(new Dimension(250, 20));
        txtVeiculoAnterior.setPreferredSize(new Dimension(250, 20));
        txtVeiculoAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtVeiculoAnteriorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtVeiculoAnterior, gridBagConstraints);

        lblPosicao2.setText("Posição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(lblPosicao2, gridBagConstraints);

        contatoLabel1.setText("Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(contatoLabel1, gridBagConstraints);

        txtOdometroRodadoAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUltimaMovimentacao.add(txtOdometroRodadoAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 36;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        add(pnlDadosUltimaMovimentacao, gridBagConstraints);

        // Consumption panel. Its three totals are read-only and are filled only when the button
        // runs calculaSulcoAndOdometroRodados; none of them is put on the entity.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Informações de Consumo do Pneu"));
        contatoPanel1.setMinimumSize(new Dimension(399, 120));
        contatoPanel1.setPreferredSize(new Dimension(399, 120));

        btnCacularValores.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCacularValores.setText("Calcular Valores");
        btnCacularValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCacularValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(29, 12, 0, 0);
        contatoPanel1.add(btnCacularValores, gridBagConstraints);

        txtTotalOdometroRodado.setMinimumSize(new Dimension(90, 25));
        txtTotalOdometroRodado.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTotalOdometroRodado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTotalSulcoRodado, gridBagConstraints);

        contatoLabel2.setText("Total Odometro Rodado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Sulco Restante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSulcoRestante, gridBagConstraints);

        contatoLabel4.setText("Total Sulco Consumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 36;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void txtObservacaoActionPerformed(ActionEvent evt) {
    }

    private void cmbPosicaoActionPerformed(ActionEvent evt) {
    }

    private void txtUltimoMovimentoActionPerformed(ActionEvent evt) {
    }

    /**
     * A combo selection change fires a DESELECTED event for the old item and a SELECTED event for
     * the new one. Only the second reaches the recap logic, so it runs once per choice and sees
     * the new item.
     */
    private void cmbTipoMovimentoItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            cmbTipoMovimentoItemStateChanged();
        }
    }

    private void txtRecapAnteriorActionPerformed(ActionEvent evt) {
    }

    private void txtTipoMovimentoAnteriorActionPerformed(ActionEvent evt) {
    }

    private void txtPosicaoAnteriorActionPerformed(ActionEvent evt) {
    }

    private void txtVeiculoAnteriorActionPerformed(ActionEvent evt) {
    }

    private void txtDataMovimentoFocusLost(FocusEvent evt) {
        isValidDataSuperiorAnterior();
    }

    private void txtOdometroFocusLost(FocusEvent evt) {
        setOdometroRodadoFocusLost();
    }

    private void cmbRecapItemStateChanged(ItemEvent evt) {
        enableForcedorRecap();
    }

    private void btnCacularValoresActionPerformed(ActionEvent evt) {
        calculaSulcoAndOdometroRodados();
    }

    private void cmbTipoViaItemStateChanged(ItemEvent evt) {

    }

    /**
     * Shows a stored movement, and the order of steps matters. The vehicle is shown before
     * popularComboPosicaoVeiculo rebuilds the position list from its type, and only then is the
     * stored position selected, because the combo can select only an item in its current list.
     * Selecting the type and recap fires their listeners. The supplier is set after the recap
     * because enableForcedorRecap may clear the supplier panel when the recap changes.
     */
    @Override
    public void currentObjectToScreen() {
      MovimentoPneu vo = (MovimentoPneu) currentObject;
      // A current object that is null or has no identifier leaves the screen untouched.
      if (vo != null && vo.getIdentificador() != null) {
         pnlCabecalho.setIdentificador(vo.getIdentificador());
         pnlCabecalho.setDataCadastro(vo.getDataCadastro());
         pnlCabecalho.setEmpresa(vo.getEmpresa());
         txtDataMovimento.setCurrentDate(vo.getDataMovimento());
         pnlPneu.setCurrentObject(vo.getPneu());
         pnlPneu.currentObjectToScreen();
         cmbTipoMovimento.setSelectedItem(vo.getTipoMovimentoPneu());
         pnlVeiculo.setCurrentObject(vo.getVeiculo());
         pnlVeiculo.currentObjectToScreen();
         popularComboPosicaoVeiculo();
         cmbPosicao.setSelectedItem(vo.getPosicaoTipoVeiculo());
         txtSulco.setDouble(vo.getSulco());
         txtOdometro.setDouble(vo.getOdometro());
         txtObservacao.setText(vo.getObservacao());
         cmbRecap.setSelectedItem(vo.getRecap());
         // ultimoMovimentoToScreen runs after the sulco and odometer fields are set. For the
         // previous movement types it prefills from, the values shown therefore come from the
         // previous movement.
         if (vo.getMovimentoPneuAnterior() != null) {
            this.ultimoMovimentoPneu = vo.getMovimentoPneuAnterior();
            this.txtUltimoMovimento.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
            ultimoMovimentoToScreen();
         } else {
            // Reset so that a previous movement fetched for another record is not saved as this
            // record's predecessor.
            this.ultimoMovimentoPneu = null;
         }

         pnlItemNotaTerceiros.setAndShowCurrentObject(vo.getItemNotaTerceiros());
         this.dataAtualizacao = vo.getDataAtualizacao();
         txtOdometroRodado.setDouble(vo.getOdometroRodado());
         txtValorUnitario.setDouble(vo.getValorInitario());
         pnlFornecedorRecap.setCurrentObject(vo.getFornecedorRecap());
         pnlFornecedorRecap.currentObjectToScreen();
         lancamentoRecapagem = vo.getLancamentoRecapagem();
      }

   }

   /**
    * Builds a new entity from the widgets instead of changing currentObject. Values without
    * widgets come from dataAtualizacao, ultimoMovimentoPneu and lancamentoRecapagem. The complete
    * entity, including the loaded lancamentoRecapagem, is handed to criarLancametoRecapagem, which
    * uses the create-or-update service call. Only after that does it become currentObject.
    */
   @Override
   public void screenToCurrentObject() {
      MovimentoPneu vo = new MovimentoPneu();
      vo.setIdentificador(pnlCabecalho.getIdentificador());
      vo.setEmpresa(pnlCabecalho.getEmpresa());
      vo.setDataCadastro(pnlCabecalho.getDataCadastro());
      vo.setDataMovimento(txtDataMovimento.getCurrentDate());
      vo.setTipoMovimentoPneu((TipoMovimentoPneu) cmbTipoMovimento.getSelectedItem());
      vo.setPneu((Pneu) pnlPneu.getCurrentObject());
      vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
      vo.setPosicaoTipoVeiculo((PosicaoTipoVeiculo) cmbPosicao.getSelectedItem());
      vo.setSulco(txtSulco.getDouble());
      vo.setOdometro(txtOdometro.getDouble());
      vo.setObservacao(txtObservacao.getText());
      vo.setRecap((Recap) cmbRecap.getSelectedItem());
      vo.setDataAtualizacao(dataAtualizacao);
      vo.setOdometroRodado(txtOdometroRodado.getDouble());
      vo.setValorInitario(txtValorUnitario.getDouble());
      // When no previous movement is known, the field stays as the new entity leaves it.
      if (ultimoMovimentoPneu != null) {
         vo.setMovimentoPneuAnterior(ultimoMovimentoPneu);
      }
      vo.setItemNotaTerceiros((ItemNotaTerceiros) pnlItemNotaTerceiros.getCurrentObject());
      vo.setFornecedorRecap((Fornecedor) pnlFornecedorRecap.getCurrentObject());
      vo.setLancamentoRecapagem(lancamentoRecapagem);
      // Criar lancamento de recapagem.
      criarLancametoRecapagem(vo);
      currentObject = vo;
   }

   @Override
   public CoreBaseDAO getDAO() {
      return CoreDAOFactory.getInstance().getDAOMovimentoPneu();
   }

   /**
    * Focus starts on the tire code because choosing a tire loads the previous movement and enables
    * the movement type combo.
    */
   @Override
   public void getFirstFocus() {
      pnlPneu.getTxtIdentificadorCodigo().requestFocus();
   }

   /**
    * After the base clear, the movement date defaults to today, and the last-movement panel and
    * type combo are emptied. ultimoMovimentoPneu and lancamentoRecapagem are not touched here.
    */
   @Override
   public void clearScreen() {
      super.clearScreen();
      txtDataMovimento.setCurrentDate(new Date());
      this.dataAtualizacao = null;
      pnlDadosUltimaMovimentacao.clear();
      cmbTipoMovimento.clear();
   }

   /**
    * Sets read-only fields and wires the search panels. The tire and vehicle panels register this
    * frame as listener, so their changes arrive in objectFindChanged; the invoice and supplier
    * panels only get DAOs. The vehicle search is filtered to ativo equal to 1, and the supplier
    * search to ativo equal to the SIM constant's value.
    */
   private void initFiels() {
      txtUltimoMovimento.setReadOnly();
      cmbRecap.setReadOnly();
      cmbRecap.clear();
      pnlPneu.setBaseDAO(CoreDAOFactory.getInstance().getDAOPneu());
      pnlPneu.addEntityChangedListener(this);
      pnlVeiculo.setBaseDAO(CoreDAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))}));
      pnlVeiculo.addEntityChangedListener(this);
      pnlItemNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaTerceiros());
      pnlDadosUltimaMovimentacao.setReadOnly();
      pnlFornecedorRecap.getLblCustom().setText("Fornecedor Recap/Manutenção");
      pnlFornecedorRecap.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(
              new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}
      ));
      pnlFornecedorRecap.setEnabled(false);

      txtTotalSulcoRodado.setReadOnly();
      txtTotalOdometroRodado.setReadOnly();
      txtSulcoRestante.setReadOnly();
      btnCacularValores.setDontController();
   }

   @Override
   public void objectChanged(Object change, Object source) {
   }

   /**
    * Dispatches by which search panel changed. For a tire, habilitarDesabilitarTipoMovimento runs
    * after findUltimoMovimento because that method may clear the tire, and the type combo must
    * then end up disabled. For a vehicle, the position list is rebuilt before its enabled state is
    * set.
    */
   @Override
   public void objectFindChanged(Object change, Object source) {
      if (source.equals(pnlPneu)) {
         findUltimoMovimento(pnlPneu.getCurrentObject());
         habilitarDesabilitarTipoMovimento();
      } else if (source.equals(pnlVeiculo)) {
         popularComboPosicaoVeiculo();
         enableDisablePosicao();
      }
   }

   /**
    * Loads every recap and movement type once, at construction, and puts the entities themselves
    * into the combos. Later setSelectedItem calls pass entities from other queries, so selection
    * depends on those entities matching by equals. On a service error both combos keep their
    * default models and one error dialog is shown.
    */
   private void initCombo() {
      try {
         List<Recap> recaps = (List<Recap>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAORecap());
         List<TipoMovimentoPneu> tipoMovimento = (List<TipoMovimentoPneu>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoMovimentoPneu());
         this.cmbTipoMovimento.setModel(new DefaultComboBoxModel<>(tipoMovimento.toArray()));
         this.cmbRecap.setModel(new DefaultComboBoxModel<>(recaps.toArray()));
      } catch (ExceptionService ex) {
         DialogsHelper.showError("Erro ao procurar por Tipos de movimento Pneu !");
         logger.error(ex.getMessage(), ex);
      }
   }

   /**
    * Fetches the given tire's latest movement through the service operation getUltimoMovimento and
    * prefills the screen from it. A null tire changes nothing, not even ultimoMovimentoPneu. If
    * the latest movement's recap has identifier 5, the user is told the tire cannot be moved and
    * the tire search is cleared. Otherwise the last-movement panel and recap follow that movement,
    * or follow the tire's own recap when it has no movement. setVeiculoAndPosicaoUltimoMovimento
    * runs in every branch.
    */
   public void findUltimoMovimento(Object object) {
      try {
         Pneu pneu = (Pneu) object;
         if (pneu != null) {
            CoreRequestContext coreRequest = new CoreRequestContext();
            coreRequest.setAttribute("pneu", pneu);
            ultimoMovimentoPneu = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
            if (ultimoMovimentoPneu != null && ultimoMovimentoPneu.getRecap().getIdentificador().equals(5L)) {
               DialogsHelper.showInfo("Não é possível movimentar um pneu com baixa!");
               pnlPneu.clear();
            } else if (ultimoMovimentoPneu != null) {
               this.txtUltimoMovimento.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
               ultimoMovimentoToScreen();
               cmbRecap.setSelectedItem(ultimoMovimentoPneu.getRecap());
            } else {
               this.cmbRecap.setSelectedItem(pneu.getRecap());
               txtUltimoMovimento.clear();
            }
            setVeiculoAndPosicaoUltimoMovimento();
         }
      } catch (ExceptionService ex) {
         DialogsHelper.showError("Erro ao buscar por ultimo movimento !");
         logger.error(ex.getMessage(), ex);
      }
   }

   /**
    * Runs the shared movement validator on currentObject, so screenToCurrentObject must already
    * have built it. All errors are shown in one message, and returning false stops the save.
    */
   @Override
   public boolean isValidBeforeSave() {
      MovimentoPneu vo = (MovimentoPneu) currentObject;
      ValidMovimentoPneu val = new ValidMovimentoPneu();
      val.isValidData(vo);
      if (val.hasErrors()) {
         showInfo(val.toString());
         return false;
      }
      return true;
   }

   /**
    * When editing starts, only the tire data strip (type, recap, odometer, odometer run, sulco) is
    * handed to the component-state manager.
    */
   @Override
   public void editAction() throws ExceptionService {
      ContatoManageComponents.manageComponentsState(pnlDadosPneu, 0, true, 4);
   }

   /**
    * Picks the recap for the chosen movement type and sets whether vehicle and position can be
    * edited. Nothing happens when getCurrentState() is 0 or no type is selected. Each branch
    * selects a Recap in cmbRecap, which in turn fires enableForcedorRecap. The branches are tested
    * in order, so a previous movement of type 5 wins over a selected type 4 or 5: previous type 5
    * with selected type 4 gives recap 6, not 5.
    */
   private void cmbTipoMovimentoItemStateChanged() {
      if (getCurrentState() != 0) {
         TipoMovimentoPneu tipoMovimentoPneu = (TipoMovimentoPneu) cmbTipoMovimento.getSelectedItem();
         if (tipoMovimentoPneu != null) {
            if (ultimoMovimentoPneu == null) {
               // With no previous movement, the recap comes from the tire itself. The type combo
               // is enabled only once a tire is chosen, so a tire is there to read.
               cmbRecap.setSelectedItem(((Pneu) pnlPneu.getCurrentObject()).getRecap());
            } else if (tipoMovimentoPneu.getIdentificador().equals(3L)) {
               // For type 3, the tire's movements are walked from the end of the service list
               // backward. The first movement whose recap identifier is tested below decides
               // idUltimoRecap, and the recap one identifier higher is then selected.
               try {
                  CoreRequestContext r = new CoreRequestContext();
                  r.setAttribute("pneu", (Pneu) pnlPneu.getCurrentObject());
                  List recapsPneu = (List) CoreServiceFactory.getServiceMovimentoPneu().execute(r, "getMovimentosPorPneu");
                  Collections.reverse(recapsPneu);
                  // Stays 1 when no movement matches, so the recap with identifier 2 is selected.
                  // Movements with recap identifier 1, 6 or any value not tested are passed over.
                  Long idUltimoRecap = 1L;
                  for (Object ob : recapsPneu) {
                     MovimentoPneu m = (MovimentoPneu) ob;
                     // Worked cases: a matching recap 2 selects 3, recap 3 selects 4, recap 9
                     // selects 5, and recap 5 selects 6.
                     if (m.getRecap().getIdentificador().equals(2L)) {
                        idUltimoRecap = 2L;
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(3L)) {
                        idUltimoRecap = 3L;
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(4L)) {
                        // For recaps 4, 7 and 8 the user is asked first. An answer of 0 sets 6, 7
                        // or 8, which selects 7, 8 or 9. Any other answer sets 4, which selects 5.
                        int op = DialogsHelper.showQuestion("Este Pneu já passou por 3 Recapagens. Deseja fazer mais uma? ");
                        if (op == 0) {
                           idUltimoRecap = 6L;
                        } else {
                           idUltimoRecap = 4L;
                        }
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(7L)) {
                        int op = DialogsHelper.showQuestion("Este Pneu já passou por 4 Recapagens. Deseja fazer mais uma? ");
                        if (op == 0) {
                           idUltimoRecap = 7L;
                        } else {
                           idUltimoRecap = 4L;
                        }
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(8L)) {
                        int op = DialogsHelper.showQuestion("Este Pneu já passou por 5 Recapagens. Deseja fazer mais uma? ");
                        if (op == 0) {
                           idUltimoRecap = 8L;
                        } else {
                           idUltimoRecap = 4L;
                        }
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(9L)) {
                        idUltimoRecap = 4L;
                        break;
                     }
                     if (m.getRecap().getIdentificador().equals(5L)) {
                        idUltimoRecap = 5L;
                        break;
                     }
                  }
                  // findRecapPorIdentificador returns null after an error dialog, and the combo
                  // selection is then set to null.
                  Recap recNew = findRecapPorIdentificador(idUltimoRecap + 1L);
                  cmbRecap.setSelectedItem(recNew);
               } catch (ExceptionService ex) {
                  this.logger.error(ex, ex.getCause());
                  DialogsHelper.showError("Erro ao carregar os Movimentos do Pneu!");
               }
            } else if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(5L)) {
               Recap recNew = findRecapPorIdentificador(6L);
               cmbRecap.setSelectedItem(recNew);
            } else if (tipoMovimentoPneu.getIdentificador().equals(4L)) {
               Recap recNew = findRecapPorIdentificador(5L);
               cmbRecap.setSelectedItem(recNew);
            } else if (tipoMovimentoPneu.getIdentificador().equals(5L)) {
               Recap recNew = findRecapPorIdentificador(6L);
               cmbRecap.setSelectedItem(recNew);
            } else {
               // Any other type keeps the previous movement's recap.
               cmbRecap.setSelectedItem(ultimoMovimentoPneu.getRecap());
            }
            // Only type 2 unlocks vehicle and position. Every other type locks and empties them,
            // so values from an earlier choice do not stay on screen.
            if (tipoMovimentoPneu.getIdentificador().equals(2L)) {
               habilitarDesabilitarVeiculoAndPosicao(true);
            } else {
               habilitarDesabilitarVeiculoAndPosicao(false);
               pnlVeiculo.clear();
               cmbPosicao.clear();
            }
         }
      }
   }

   /**
    * Loads one recap by primary key. On a service error it logs, shows a dialog and returns null
    * instead of throwing.
    */
   private Recap findRecapPorIdentificador(Long identificador) {
      try {
         Recap recap = (Recap) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORecap(), identificador);
         return recap;
      } catch (ExceptionService ex) {
         this.logger.error(ex.getMessage(), ex);
         DialogsHelper.showError("Erro ao pesquisar o Recap!");
      }
      return null;
   }

   /**
    * The movement type combo can be used only while a tire is selected, because the recap logic
    * casts and reads that tire.
    */
   private void habilitarDesabilitarTipoMovimento() {
      if (pnlPneu.getCurrentObject() == null) {
         cmbTipoMovimento.setEnabled(false);
      } else {
         cmbTipoMovimento.setEnabled(true);
      }
   }

   /**
    * After the base new action, the type combo follows whether a tire is selected. Vehicle and
    * position are locked until type 2 is chosen, and the managerial entry reference is dropped.
    */
   @Override
   public void newAction() throws ExceptionService {
      super.newAction();
      habilitarDesabilitarTipoMovimento();
      habilitarDesabilitarVeiculoAndPosicao(false);
      lancamentoRecapagem = null;
   }

   /**
    * Replaces the position list with the positions of the vehicle's type and preselects the first
    * one. A null vehicle leaves the list as it was.
    */
   private void popularComboPosicaoVeiculo() {
      Veiculo veiculo = (Veiculo) pnlVeiculo.getCurrentObject();
      if (veiculo != null) {
         cmbPosicao.setModel(new DefaultComboBoxModel<>(veiculo.getTipoVeiculo().getPosicoesVeiculo().toArray()));
         cmbPosicao.setSelectedIndex(0);
      }
   }

   /**
    * Without a vehicle, the position combo is disabled and emptied, so no position stays selected
    * for a missing vehicle.
    */
   private void enableDisablePosicao() {
      Veiculo veiculo = (Veiculo) pnlVeiculo.getCurrentObject();
      if (veiculo != null) {
         cmbPosicao.setEnabled(true);
      } else {
         cmbPosicao.setEnabled(false);
         cmbPosicao.clear();
      }
   }

   private void habilitarDesabilitarVeiculoAndPosicao(Boolean habilita) {
      pnlVeiculo.setEnabled(habilita);
      cmbPosicao.setEnabled(habilita);
   }

   /**
    * Only when the previous movement is type 2 are its vehicle and position copied and then
    * locked; the vehicle is shown before the position is selected. For other previous types, the
    * vehicle panel and position keep whatever they held.
    */
   private void setVeiculoAndPosicaoUltimoMovimento() {
      if (ultimoMovimentoPneu != null && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().
              equals(2L)) {
         pnlVeiculo.setAndShowCurrentObject(ultimoMovimentoPneu.getVeiculo());
         cmbPosicao.setSelectedItem(ultimoMovimentoPneu.getPosicaoTipoVeiculo());
         habilitarDesabilitarVeiculoAndPosicao(false);
      }
   }

   /**
    * Fills the read-only previous movement panel. Position and vehicle texts are written only when
    * present; when absent, any text already in those fields stays. It also prefills the current
    * sulco when the previous type is 3, 1 or 5, and the current odometer when the previous type is
    * 1 and its reading is above 0.0.
    */
   private void ultimoMovimentoToScreen() {
      if (ultimoMovimentoPneu != null) {
         txtDataMovimentoAnterior.setCurrentDate(ultimoMovimentoPneu.getDataMovimento());
         txtTipoMovimentoAnterior.setText(ultimoMovimentoPneu.getTipoMovimentoPneu().getDescricao());
         txtRecapAnterior.setText(ultimoMovimentoPneu.getRecap().getDescricao());
         txtSulcoAnterior.setDouble(ultimoMovimentoPneu.getSulco());
         txtOdometroAnterior.setDouble(ultimoMovimentoPneu.getOdometro());
         txtOdometroRodadoAnterior.setDouble(ultimoMovimentoPneu.getOdometroRodado());
         if (ultimoMovimentoPneu.getPosicaoTipoVeiculo() != null) {
            txtPosicaoAnterior.setText(ultimoMovimentoPneu.getPosicaoTipoVeiculo().getDescricao());
         }
         if (ultimoMovimentoPneu.getVeiculo() != null) {
            txtVeiculoAnterior.setText(ultimoMovimentoPneu.getVeiculo().toString());
         }
         if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(3L)
                 || ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(1L)
                 || ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(5L)) {
            txtSulco.setDouble(ultimoMovimentoPneu.getSulco());
         } 
         if (ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(1L)
                 && ultimoMovimentoPneu.getOdometro() > 0.0) {
            txtOdometro.setDouble(ultimoMovimentoPneu.getOdometro());
         }
      }
   }

   /**
    * Deletes only the tire's latest movement. The getUltimoMovimento result must carry this
    * record's identifier, or an exception stops the delete. After the base delete, the tire's new
    * latest movement, if one remains, gets its odometer run reset to 0.0. That is the field
    * setMovimentoPneuAnteriorAtualizado writes when a following movement is confirmed.
    */
   @Override
   public void deleteAction() throws ExceptionService {
      MovimentoPneu vo = (MovimentoPneu) this.currentObject;
      if (vo != null) {
         CoreRequestContext coreRequest = new CoreRequestContext();
         coreRequest.setAttribute("pneu", vo.getPneu());
         MovimentoPneu ultimoMovimento = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
         if (!vo.getIdentificador().equals(ultimoMovimento.getIdentificador())) {
            throw new ExceptionService("Existe movimentos feito após este movimento que você está tentando excluir! "
                    + "Primeiro, exclua os movimentos posteriores.");
         }
         super.deleteAction();
         ultimoMovimento = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getUltimoMovimento");
         // Pode nao haver movimento restante se o excluido era o unico do pneu.
         if (ultimoMovimento != null) {
            ultimoMovimento.setOdometroRodado(0.0);
            Service.simpleSave(DAOFactory.getInstance().getDAOMovimentoPneu(), ultimoMovimento);
         }
      }
   }

   /**
    * before is strict, so a date equal to the previous movement's date is accepted. A null date or
    * a missing previous movement skips the check. A rejected date is cleared and focus goes back
    * to the field.
    */
   private void isValidDataSuperiorAnterior() {
      if (this.ultimoMovimentoPneu != null && this.txtDataMovimento.getCurrentDate() != null
              && this.txtDataMovimento.getCurrentDate().before(ultimoMovimentoPneu.getDataMovimento())) {
         DialogsHelper.showError("Data do movimento atual não pode ser menor que o movimento anterior!");
         txtDataMovimento.clear();
         txtDataMovimento.requestFocus();
      }
   }

   /**
    * Both branches update the previous movement and then call the base confirm. The only
    * difference is that the position conflict check runs when the entity has both a vehicle and a
    * position; a conflict throws before either save. The previous movement is saved by its own
    * call before the base confirm runs.
    */
   @Override
   public void confirmAction() throws ExceptionService {
      MovimentoPneu vo = (MovimentoPneu) this.currentObject;
      if (vo.getPosicaoTipoVeiculo() != null && vo.getVeiculo() != null) {
         if (!isValidColocaoVeiculoPosicao(vo)) {
            throw new ExceptionService("Já existe um movimento de Colocação para este"
                    + " Veículo na mesma Posição!");
         }
         if (ultimoMovimentoPneu != null) {
            setMovimentoPneuAnteriorAtualizado(this.ultimoMovimentoPneu);
         }
         super.confirmAction();
      } else {
         if (ultimoMovimentoPneu != null) {
            setMovimentoPneuAnteriorAtualizado(this.ultimoMovimentoPneu);
         }
         super.confirmAction();
      }
   }

   /**
    * Returns false when a type 2 movement would put this tire where another movement still holds
    * the same vehicle and position. The service operation isValidColocacaoVeiculoPosicao returns a
    * movement for that vehicle and position, or null, which passes. If that movement's tire has a
    * different latest movement since, the place counts as free. Otherwise, when both movements are
    * type 2 with equal vehicle and position, the check fails for an edited record with another
    * identifier or for a new record that has a previous movement. Types other than 2 always pass.
    */
   public Boolean isValidColocaoVeiculoPosicao(MovimentoPneu vo) throws ExceptionService {
      if (vo.getVeiculo() != null && vo.getPosicaoTipoVeiculo() != null) {
         CoreRequestContext request = new CoreRequestContext();
         if (vo.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
            request.setAttribute("veiculo", vo.getVeiculo());
            request.setAttribute("posicaoTipoVeiculo", vo.getPosicaoTipoVeiculo());
            MovimentoPneu ultMov = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(request, "isValidColocacaoVeiculoPosicao");
            if (ultMov == null) {
               return true;
            }
            // The tire attribute is added to the same request, which still carries the vehicle and
            // position attributes.
            request.setAttribute("pneu", ultMov.getPneu());
            MovimentoPneu ultMovPneu = (MovimentoPneu) CoreServiceFactory.getServiceMovimentoPneu().execute(request, "getUltimoMovimento");
            // Example: tire A was placed at vehicle V, position P and later got another movement.
            // A's latest movement then differs from ultMov, so placing tire B at V and P passes.
            if (ultMovPneu != null && !ultMov.equals(ultMovPneu)) {
               return true;
            } else if (vo.getIdentificador() != null && !vo.getIdentificador().equals(ultMov.getIdentificador())
                    && ultMov.getTipoMovimentoPneu().getIdentificador().equals(2L)
                    && vo.getTipoMovimentoPneu().getIdentificador().equals(2L)
                    && ultMov.getVeiculo() != null && ultMov.getVeiculo().equals(vo.getVeiculo())
                    && ultMov.getPosicaoTipoVeiculo() != null
                    && ultMov.getPosicaoTipoVeiculo().equals(vo.getPosicaoTipoVeiculo())) {
               return false;
            } else if (vo.getIdentificador() == null && ultMov.getTipoMovimentoPneu().getIdentificador().equals(2L)
                    && vo.getTipoMovimentoPneu().getIdentificador().equals(2L)
                    && ultMov.getVeiculo() != null && ultMov.getVeiculo().equals(vo.getVeiculo())
                    && ultMov.getPosicaoTipoVeiculo() != null
                    && ultMov.getPosicaoTipoVeiculo().equals(vo.getPosicaoTipoVeiculo())
                    && vo.getMovimentoPneuAnterior() != null) {
               /*O movimento anterior só pode ser nulo caso seja um pneu novo.
                Caso não for nulo e tendo o mesmo veículo e posição significa que
                estamos tentando salvar um movimento de colocação sem ser um pneu novo.*/
               return false;
            }
         }
         return true;
      }
      return true;
   }

   /**
    * Current odometer minus the previous movement's odometer when that movement is type 2,
    * otherwise minus 0.0. Example: a previous type 2 at 120000.0 and a current 135500.0 give
    * 15500.0. Its only caller runs it when the previous movement is type 2, so there the
    * subtraction always applies.
    */
   private Double calculaOdometroRodado() {
      Double odometro = txtOdometro.getDouble();
      Double odometroAnterior = 0.0;
      if (ultimoMovimentoPneu != null && ultimoMovimentoPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
         odometroAnterior = ultimoMovimentoPneu.getOdometro();
      }
      return (odometro - odometroAnterior);
   }

   /**
    * Stores the odometer run on the previous movement and saves it at once, but only when that
    * movement has an identifier and is type 2. A save error is logged and shown but not rethrown,
    * so confirmAction continues. The returned value is either the saved entity or a new empty
    * MovimentoPneu; confirmAction ignores it.
    */
   private MovimentoPneu setMovimentoPneuAnteriorAtualizado(MovimentoPneu ultMovPneu) {
      MovimentoPneu mov = new MovimentoPneu();
      if (ultMovPneu.getIdentificador() != null) {
         try {
            if (ultMovPneu.getTipoMovimentoPneu().getIdentificador().equals(2L)) {
               ultMovPneu.setOdometroRodado(calculaOdometroRodado());
               mov = (MovimentoPneu) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoPneu(), ultMovPneu);
            }
         } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar o Odômetro Rodado no Movimento Anterior");
         }
      }
      return mov;
   }

   /**
    * Enables the supplier panel only when the selected recap identifier is 2, 3, 4, 6, 7, 8 or 9
    * and getCurrentState() is not 0. Otherwise the panel is disabled and cleared; since && binds
    * tighter than ||, state 0 disables it for any recap. Example: recap 5 while editing, or recap
    * 3 in state 0, both clear the supplier. A null selection leaves the panel as it is.
    */
   private void enableForcedorRecap() {
      Recap recap = (Recap) cmbRecap.getSelectedItem();
      if (recap != null) {
         if (!recap.getIdentificador().equals(2L)
                 && !recap.getIdentificador().equals(3L)
                 && !recap.getIdentificador().equals(4L)
                 && !recap.getIdentificador().equals(7L)
                 && !recap.getIdentificador().equals(8L)
                 && !recap.getIdentificador().equals(9L)
                 && !recap.getIdentificador().equals(6L)
                 || getCurrentState() == 0) {
            pnlFornecedorRecap.setEnabled(false);
            pnlFornecedorRecap.clear();
         } else {
            pnlFornecedorRecap.setEnabled(true);
         }
      }
   }

   private void setOdometroRodadoFocusLost() {
   }

   @Override
   public void cloneObject() throws Exception {
      // Cloning a movement is refused with an exception.
      throw new ExceptionService("Operação não permitida");
   }

   /**
    * Fills the three consumption fields for display only. Consumed sulco is the tire's sulco minus
    * the current sulco when that is not 0.0, else minus the previous movement's sulco, else 0.0.
    * Remaining sulco is the tire's sulco minus consumed: tire 16.0 and current 10.0 give 6.0
    * consumed and 10.0 remaining. The odometer total is the getTotalOdometroRodadoPorPneu sum (0.0
    * when null) plus this screen's odometer run: 40000.0 and 2500.0 give 42500.0.
    */
   private void calculaSulcoAndOdometroRodados() {
      if (pnlPneu.getCurrentObject() == null) {
         DialogsHelper.showError("Primeiro informe um Pneu!");
         return;
      }
      try {
         Pneu pneu = (Pneu) pnlPneu.getCurrentObject();
         CoreRequestContext coreRequest = new CoreRequestContext();
         coreRequest.setAttribute("pneu", pneu);
         Double sulcoConsumido = 0.0;
         Double sulcoRestante = 0.0;
         if (txtSulco.getDouble().doubleValue() != 0.0) {
            sulcoConsumido = pneu.getSulco() - txtSulco.getDouble();
         } else if (ultimoMovimentoPneu != null) {
            sulcoConsumido = pneu.getSulco() - ultimoMovimentoPneu.getSulco();
         }
         sulcoRestante = pneu.getSulco() - sulcoConsumido;
         Double odometroTotalRodado = (Double) CoreServiceFactory.getServiceMovimentoPneu().execute(coreRequest, "getTotalOdometroRodadoPorPneu");
         if (odometroTotalRodado == null) {
            odometroTotalRodado = 0.0;
         }
         txtTotalOdometroRodado.setDouble(odometroTotalRodado + txtOdometroRodado.getDouble());
         txtTotalSulcoRodado.setDouble(sulcoConsumido);
         txtSulcoRestante.setDouble(sulcoRestante);
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         DialogsHelper.showError("Erro ao pesquisar o Total de Odômetro Rodado!");
      }
   }

   /**
    * The frame opens only when at least one TipoViaVeiculo record exists; otherwise a
    * FrameDependenceException carries a link for the user. The unit value panel is shown only when
    * the managerial option getGerarlancamentoGerencialRecapagem equals 1. A service error is
    * logged and rethrown as a FrameDependenceException with the service message appended.
    */
   @Override
   public void afterShow() throws FrameDependenceException {
      super.afterShow();
      try {
         List tiposVia = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoViaVeiculo());
         if (tiposVia == null || tiposVia.isEmpty()) {
            LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Dia da Revisão.");
            throw new FrameDependenceException(l);
         }
         pnlValorUnitario.setVisible(StaticObjects.getOpcoesGerenciais().getGerarlancamentoGerencialRecapagem().shortValue() == 1);
      } catch (ExceptionService ex) {
         logger.error(ex.getClass(), ex);
         throw new FrameDependenceException("Erro ao pesquisar o Tipo de Via." + ex.getMessage());
      }
   }

   // Cria ou atualiza o lancamento gerencial de recapagem.
   private void criarLancametoRecapagem(MovimentoPneu vo) {
      // The service is fetched from the context on each call and receives the entity together with
      // the managerial options. screenToCurrentObject calls this before the entity becomes
      // currentObject.
      Context.get(ServiceLancamentoCtbGerencialImpl.class).createOrUpdateLancamentoRecapagem(vo, StaticObjects.getOpcoesGerenciais());

   }

    // Variables declaration - do not modify
   private ContatoButton btnCacularValores;
   /**
    * Holds the PosicaoTipoVeiculo entries of the selected vehicle's type;
    * popularComboPosicaoVeiculo rebuilds them.
    */
   private ContatoComboBox cmbPosicao;
   /**
    * Holds every Recap loaded by initCombo. It is read-only for the user: code sets its selection,
    * and each change drives enableForcedorRecap.
    */
   private ContatoComboBox cmbRecap;
   /**
    * Holds every TipoMovimentoPneu loaded by initCombo. It is enabled only while a tire is
    * selected.
    */
   private ContatoComboBox cmbTipoMovimento;
   private ContatoLabel contatoLabel1;
   private ContatoLabel contatoLabel2;
   private ContatoLabel contatoLabel3;
   private ContatoLabel contatoLabel4;
   private ContatoLabel contatoLabel5;
   private ContatoPanel contatoPanel1;
   private ContatoTextField contatoTextField1;
   private ContatoLabel lblDataMovimento;
   private ContatoLabel lblDataMovimento1;
   private ContatoLabel lblMovimento;
   private ContatoLabel lblMovimento1;
   private ContatoLabel lblObservacao;
   private ContatoLabel lblOdometro;
   private ContatoLabel lblOdometro1;
   private ContatoLabel lblOdometroRodado;
   private ContatoLabel lblPosicao;
   private ContatoLabel lblPosicao1;
   private ContatoLabel lblPosicao2;
   private ContatoLabel lblRecap;
   private ContatoLabel lblRecap1;
   private ContatoLabel lblSulco;
   private ContatoLabel lblSulco1;
   private ContatoLabel lblUltimoMovimento;
   private ContatoCabecalhoPadrao pnlCabecalho;
   private ContatoPanel pnlDadosPneu;
   private ContatoPanel pnlDadosUltimaMovimentacao;
   /**
    * Supplier search filtered to active suppliers. It is enabled only for the recap identifiers
    * listed in enableForcedorRecap.
    */
   private SearchEntityFrame pnlFornecedorRecap;
   private SearchEntityFrame pnlItemNotaTerceiros;
   /**
    * Tire search. Each change reaches objectFindChanged and reloads the previous movement.
    */
   private PneuSearchFrame pnlPneu;
   private ContatoPanel pnlPrincipal;
   /**
    * Wraps the unit value label and field so that afterShow can hide both together.
    */
   private ContatoPanel pnlValorUnitario;
   /**
    * Vehicle search limited to ativo equal to 1. Each change rebuilds the position list.
    */
   private VeiculoSearchFrame pnlVeiculo;
   private ContatoDateTextField txtDataMovimento;
   private ContatoDateTextField txtDataMovimentoAnterior;
   private ContatoTextField txtObservacao;
   private ContatoDoubleTextField txtOdometro;
   private ContatoDoubleTextField txtOdometroAnterior;
   /**
    * Odometer run of this movement as stored. calculaSulcoAndOdometroRodados adds it to the
    * service total.
    */
   private ContatoDoubleTextField txtOdometroRodado;
   private ContatoDoubleTextField txtOdometroRodadoAnterior;
   private ContatoTextField txtPosicaoAnterior;
   private ContatoTextField txtRecapAnterior;
   /**
    * Current sulco. ultimoMovimentoToScreen may prefill it from the previous movement.
    */
   private ContatoDoubleTextField txtSulco;
   private ContatoDoubleTextField txtSulcoAnterior;
   private ContatoDoubleTextField txtSulcoRestante;
   private ContatoTextField txtTipoMovimentoAnterior;
   /**
    * Consumption output. It is read-only and filled only by calculaSulcoAndOdometroRodados.
    */
   private ContatoDoubleTextField txtTotalOdometroRodado;
   private ContatoDoubleTextField txtTotalSulcoRodado;
   private ContatoTextField txtUltimoMovimento;
   /**
    * Unit value, sent to the entity through setValorInitario.
    */
   private ContatoDoubleTextField txtValorUnitario;
   private ContatoTextField txtVeiculoAnterior;
   // End of variables declaration

}
