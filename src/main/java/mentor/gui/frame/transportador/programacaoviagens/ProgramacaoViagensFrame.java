/*
 * Edits trip schedules, each tied to the transport order selected in a
 * LancamentoProgramacaoViagensFrame, and lists the panel's schedules in a side table. The order
 * and the chosen transporter set live in two fields between currentObjectToScreen and
 * screenToCurrentObject, since no input holds either one. A transporter set comes from a plate
 * lookup on the trip date or from one of two finders. It must pass an optional document check
 * before it fills the read-only set fields, the vehicles table and the capacity. Leaving quantity
 * or freight recomputes the total within capacity and remaining-volume limits, confirming can
 * close the order, and the CTe button either starts a CTe from the schedule or opens its existing
 * one.
 */
package mentor.gui.frame.transportador.programacaoviagens;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pedidostransportes.EnumConstPedidosTransportesStatus;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementorservice.service.impl.conjuntotransportador.ServiceConjuntoTransportadorImpl;
import com.touchcomp.basementorservice.service.impl.manutencaorotinasperiodicaspessoas.ServiceManutencaoRotinasPeriodicasPessoasImpl;
import com.touchcomp.basementorservice.service.impl.pedidostransportes.ServicePedidosTransportesImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.programacaoviagens.model.ItemProgramacaoViagemColumnModel;
import mentor.gui.frame.transportador.programacaoviagens.model.ItemProgramacaoViagemTableModel;
import mentor.gui.frame.transportador.programacaoviagens.model.ProgramacaoViagensVeiculoColumnModel;
import mentor.gui.frame.transportador.programacaoviagens.model.ProgramacaoViagensVeiculoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Listens for focus loss on its own fields and for clicks on its own buttons. The owning launch
 * frame must be set through setLancamentoProgramacaoViagensFrame before newAction or confirmAction
 * runs, because both methods dereference it.
 */
public class ProgramacaoViagensFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * Parent screen that owns the transport orders table. newAction reads the selected order from
     * it, and confirmAction makes it search its orders again.
     */
    private LancamentoProgramacaoViagensFrame lancamentoProgramacaoViagensFrame;
    /**
     * Resolves a transporter set from the trip date and plate during the plate focus lookup.
     */
    private final ServiceConjuntoTransportadorImpl serviceConjuntoTransportadorImpl = Context.get(ServiceConjuntoTransportadorImpl.class);
    /**
     * Saves the order after verificarPedidosTransporte marks it closed.
     */
    private final ServicePedidosTransportesImpl servicePedidosTransportesImpl = Context.get(ServicePedidosTransportesImpl.class);
    /**
     * Checks vehicle and driver documents, but only when the billing option asks for that check.
     */
    private final ServiceManutencaoRotinasPeriodicasPessoasImpl serviceManutencaoRotinasPeriodicasPessoasImpl = Context.get(ServiceManutencaoRotinasPeriodicasPessoasImpl.class);
    /**
     * Order the current schedule belongs to. newAction or currentObjectToScreen sets it, and
     * screenToCurrentObject copies it into each built object. Both volume sums read its trip list
     * and volume, so it must be set before quantity or freight loses focus.
     */
    private PedidosTransportes pedidosTransportes;
    /**
     * Transporter set chosen by the plate lookup or either finder. limparConjuntoTransportador and
     * clearScreen reset it to null, and screenToCurrentObject stores it on the object, where
     * isValidBeforeSave requires it.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * The order matters: initComponents creates the widgets, initFields then wires them, and
     * initTable replaces the designer's placeholder models.
     */
    public ProgramacaoViagensFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Marks the derived fields read-only. Capacity comes from the set's vehicles, the total from
     * quantity times freight, the CTe from the schedule, and the set fields from the lookup.
     */
    private void initFields() {
        toolbarItensBasicButtons.setBasePanel(this);
        txtIdentificadorConjuntoTransportador.setReadOnly();
        txtDataHoraInicialConjuntoTransportador.setReadOnly();
        txtDataHoraFinalConjuntoTransportador.setReadOnly();
        pnlMotoristaConjuntoTransportador.setReadOnly();
        pnlTransportadorAgregadoConjuntoTransportador.setReadOnly();
        txtCte.setReadOnly();
        txtCapacidade.setReadOnly();
        txtValorTotal.setReadOnly();
        // The two search panels only display the set's driver and aggregated transporter, but
        // setAndShowCurrentObject still needs their DAOs set here.
        pnlMotoristaConjuntoTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());
        pnlTransportadorAgregadoConjuntoTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        // The plate, quantity and freight fields act when they lose focus rather than on each
        // keystroke; focusLost routes each one.
        txtPlacaVeiculoConjuntoTransportador.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        btnGerarCte.addActionListener(this);
        btnPesquisarConjuntoTransportador.addActionListener(this);
        btnPesquisarConjuntoTransportadorPlaca.addActionListener(this);
        btnGerarCte.setDontController();
    }

    /**
     * Puts typed models backed by empty lists on both tables. preencherConjuntoTransportador later
     * fills the vehicles table and carregarItemProgramacaoViagem fills the schedule table.
     */
    private void initTable(){
        tblVeiculos.setModel(new ProgramacaoViagensVeiculoTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new ProgramacaoViagensVeiculoColumnModel());
        tblVeiculos.setReadWrite();

        tblItemProgramacaoViagem.setDontController();
        // With no sorter, view rows equal model rows, so the selected row index passed to
        // setCurrentIndex matches the position in the list.
        tblItemProgramacaoViagem.setRowSorter(null);
        tblItemProgramacaoViagem.setModel(new ItemProgramacaoViagemTableModel(new ArrayList()));
        tblItemProgramacaoViagem.setColumnModel(new ItemProgramacaoViagemColumnModel());
        // Selecting a schedule row loads it into the form, but only while the toolbar state equals
        // 0. In any other state the selection leaves the form and the current index as they are.
        tblItemProgramacaoViagem.getSelectionModel().
                addListSelectionListener(new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        if ((tblItemProgramacaoViagem.getSelectedObject() != null)
                                && (isEquals(toolbarItensBasicButtons.getState(), 0))) {
                            ProgramacaoViagens vo = (ProgramacaoViagens) tblItemProgramacaoViagem.getSelectedObject();
                            setCurrentObject(vo);
                            setCurrentIndex(tblItemProgramacaoViagem.getSelectedRow());
                            // The current index is set before the navigation buttons are updated,
                            // so their enabled state is based on the newly selected position.
                            toolbarItensBasicButtons.manageItemNavigationButtons();
                            currentObjectToScreen();
                        }
                    }
                });
    }

    /**
     * Builds the schedule table as a ContatoTable subclass whose renderer colours rows by CTe
     * status. initComponents creates the table through this method so the override applies from
     * the start.
     */
    private ContatoTable createTable(){
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index before the object is fetched, which
                // keeps the lookup right even if a sorter is added later.
                int aux = this.convertRowIndexToModel(row);
                ProgramacaoViagens vo = (ProgramacaoViagens) this.getObject(aux);
                // unselected rows without a CTe are highlighted in red
                if (vo==null || this.isLineSelected(row) || !isEquals(vo.getCte(), null)) {
                    return comp;
                }
                comp.setBackground(Color.RED);
                return comp;
            }

            // Compares the view row with each selected view row, so with several rows selected
            // every one keeps its selection colour. With nothing selected the loop never runs and
            // the result is false.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItemProgramacaoViagem.getSelectedRows().length; i++) {
                    if (tblItemProgramacaoViagem.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    public LancamentoProgramacaoViagensFrame getLancamentoProgramacaoViagensFrame() {
        return lancamentoProgramacaoViagensFrame;
    }

    public void setLancamentoProgramacaoViagensFrame(LancamentoProgramacaoViagensFrame lancamentoProgramacaoViagensFrame) {
        this.lancamentoProgramacaoViagensFrame = lancamentoProgramacaoViagensFrame;
    }

    @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {
      GridBagConstraints gridBagConstraints;

      toolbarItensBasicButtons =  new ContatoToolbarItens(this);
      lblIdentificador =  new ContatoLabel();
      txtIdentificador =  new IdentificadorTextField();
      pnlDataViagemPrevisaoEntrega =  new ContatoPanel();
      lblDataViagem =  new ContatoLabel();
      txtDataViagem =  new ContatoDateTextField();
      lblPrevisaoEntrega =  new ContatoLabel();
      txtPrevisaoEntrega =  new ContatoDateTextField();
      lblCapacidade =  new ContatoLabel();
      txtCapacidade =  new ContatoDoubleTextField(4);
      lblQuantidade =  new ContatoLabel();
      txtQuantidade =  new ContatoDoubleTextField(3);
      lblValorFrete =  new ContatoLabel();
      txtValorFrete =  new ContatoDoubleTextField(4);
      lblValorTotal =  new ContatoLabel();
      txtValorTotal =  new ContatoDoubleTextField();
      lblCte =  new ContatoLabel();
      txtCte =  new ContatoLongTextField();
      btnGerarCte =  new ContatoButton();
      pnlConjuntoTransportador =  new ContatoPanel();
      lblPlacaVeiculoConjuntoTransportador =  new ContatoLabel();
      txtPlacaVeiculoConjuntoTransportador =  new ContatoTextField();
      btnPesquisarConjuntoTransportador =  new ContatoButton();
      lblIdentificadorConjuntoTransportador =  new ContatoLabel();
      txtIdentificadorConjuntoTransportador =  new ContatoLongTextField();
      lblDataHoraInicialConjuntoTransportador =  new ContatoLabel();
      txtDataHoraInicialConjuntoTransportador =  new ContatoDateTimeTextField();
      lblDataHoraFinalConjuntoTransportador =  new ContatoLabel();
      txtDataHoraFinalConjuntoTransportador =  new ContatoDateTimeTextField();
      pnlMotoristaConjuntoTransportador =  new SearchEntityFrame();
      pnlTransportadorAgregadoConjuntoTransportador =  new SearchEntityFrame();
      jScrollPane8 =  new JScrollPane();
      tblVeiculos =  new ContatoTable();
      btnPesquisarConjuntoTransportadorPlaca =  new ContatoButton();
      jScrollPane1 =  new JScrollPane();
      // Created through createTable instead of a plain ContatoTable so the schedule table gets the
      // row-colouring renderer.
      tblItemProgramacaoViagem = createTable();

      setLayout(new GridBagLayout());

      toolbarItensBasicButtons.setRollover(true);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      add(toolbarItensBasicButtons, gridBagConstraints);

      lblIdentificador.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(lblIdentificador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtIdentificador, gridBagConstraints);

      // Row panel layout: the CTe field and its button take columns 0 and 1. Trip date, delivery
      // forecast, capacity, quantity, freight and total then fill columns 2 to 7, each with its
      // label above.
      lblDataViagem.setText("Data da Viagem");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblDataViagem, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtDataViagem, gridBagConstraints);

      lblPrevisaoEntrega.setText("Previsão de Entrega");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblPrevisaoEntrega, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtPrevisaoEntrega, gridBagConstraints);

      lblCapacidade.setText("Capacidade");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblCapacidade, gridBagConstraints);

      txtCapacidade.setMinimumSize(new Dimension(100, 25));
      txtCapacidade.setPreferredSize(new Dimension(100, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtCapacidade, gridBagConstraints);

      lblQuantidade.setText("Quantidade");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblQuantidade, gridBagConstraints);

      txtQuantidade.setMinimumSize(new Dimension(100, 25));
      txtQuantidade.setPreferredSize(new Dimension(100, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtQuantidade, gridBagConstraints);

      lblValorFrete.setText("Valor Frete");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 6;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblValorFrete, gridBagConstraints);

      txtValorFrete.setMinimumSize(new Dimension(100, 25));
      txtValorFrete.setPreferredSize(new Dimension(100, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 6;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtValorFrete, gridBagConstraints);

      lblValorTotal.setText("Valor Total");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(lblValorTotal, gridBagConstraints);

      txtValorTotal.setMinimumSize(new Dimension(100, 25));
      txtValorTotal.setPreferredSize(new Dimension(100, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      // The total field carries the only weights in this panel, so it takes any extra space and
      // the other fields stay packed to the left.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(txtValorTotal, gridBagConstraints);

      lblCte.setText("CTe");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      pnlDataViagemPrevisaoEntrega.add(lblCte, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      pnlDataViagemPrevisaoEntrega.add(txtCte, gridBagConstraints);

      btnGerarCte.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
      btnGerarCte.setText("Gerar CTe");
      btnGerarCte.setMaximumSize(new Dimension(120, 25));
      btnGerarCte.setMinimumSize(new Dimension(120, 25));
      btnGerarCte.setPreferredSize(new Dimension(120, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlDataViagemPrevisaoEntrega.add(btnGerarCte, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(pnlDataViagemPrevisaoEntrega, gridBagConstraints);

      // Set panel layout: plate field and both search buttons on row 1; identifier and start and
      // end date-times on row 3; driver and aggregated transporter searches on rows 4 and 5; the
      // vehicles table on row 6 across all six columns.
      pnlConjuntoTransportador.setBorder(BorderFactory.createTitledBorder("Conjunto Transportador"));

      lblPlacaVeiculoConjuntoTransportador.setText("Placa do Veículo");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(lblPlacaVeiculoConjuntoTransportador, gridBagConstraints);

      txtPlacaVeiculoConjuntoTransportador.setMinimumSize(new Dimension(120, 25));
      txtPlacaVeiculoConjuntoTransportador.setPreferredSize(new Dimension(120, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(txtPlacaVeiculoConjuntoTransportador, gridBagConstraints);

      btnPesquisarConjuntoTransportador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
      btnPesquisarConjuntoTransportador.setText("Pesquisar");
      btnPesquisarConjuntoTransportador.setMaximumSize(new Dimension(143, 20));
      btnPesquisarConjuntoTransportador.setMinimumSize(new Dimension(143, 20));
      btnPesquisarConjuntoTransportador.setPreferredSize(new Dimension(143, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportador, gridBagConstraints);

      lblIdentificadorConjuntoTransportador.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints);

      lblDataHoraInicialConjuntoTransportador.setText("Data e Hora Inicial");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(lblDataHoraInicialConjuntoTransportador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(txtDataHoraInicialConjuntoTransportador, gridBagConstraints);

      lblDataHoraFinalConjuntoTransportador.setText("Data e Hora Final");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(lblDataHoraFinalConjuntoTransportador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(txtDataHoraFinalConjuntoTransportador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(pnlMotoristaConjuntoTransportador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlConjuntoTransportador.add(pnlTransportadorAgregadoConjuntoTransportador, gridBagConstraints);

      jScrollPane8.setMinimumSize(new Dimension(23, 150));
      jScrollPane8.setPreferredSize(new Dimension(452, 150));

      // Placeholder model from the designer; initTable replaces it with the vehicle table model.
      tblVeiculos.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
      jScrollPane8.setViewportView(tblVeiculos);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      pnlConjuntoTransportador.add(jScrollPane8, gridBagConstraints);

      btnPesquisarConjuntoTransportadorPlaca.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
      btnPesquisarConjuntoTransportadorPlaca.setText("Pesquisar Placa");
      btnPesquisarConjuntoTransportadorPlaca.setMaximumSize(new Dimension(143, 20));
      btnPesquisarConjuntoTransportadorPlaca.setMinimumSize(new Dimension(143, 20));
      btnPesquisarConjuntoTransportadorPlaca.setPreferredSize(new Dimension(143, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportadorPlaca, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 0, 5);
      add(pnlConjuntoTransportador, gridBagConstraints);

      jScrollPane1.setPreferredSize(new Dimension(600, 402));

      // Placeholder model from the designer; initTable replaces it with the schedule item model.
      tblItemProgramacaoViagem.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
      jScrollPane1.setViewportView(tblItemProgramacaoViagem);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridheight = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(5, 5, 0, 5);
      add(jScrollPane1, gridBagConstraints);
   }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the schedule into the form and into the two holder fields. Nothing changes when no
     * object is current. The set goes through preencherConjuntoTransportador, so it is checked
     * against documents again and is cleared if that check fails. The capacity computed there is
     * then overwritten by the stored capacity below.
     */
    @Override
    public void currentObjectToScreen() {
        ProgramacaoViagens vo = (ProgramacaoViagens) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pedidosTransportes = vo.getPedidosTransportes();
            txtDataViagem.setCurrentDate(vo.getDataViagem());
            txtPrevisaoEntrega.setCurrentDate(vo.getPrevisaoEntrega());
            conjuntoTransportador = vo.getConjuntoTransportador();
            preencherConjuntoTransportador();
            // A schedule without a CTe shows 0 in the read-only CTe field.
            if (vo.getCte() != null) {
                txtCte.setLong(vo.getCte().getIdentificador());
            } else {
                txtCte.setLong(0l);
            }
            txtCapacidade.setDouble(vo.getCapacidade());
            txtQuantidade.setDouble(vo.getQuantidade());
            txtValorFrete.setDouble(vo.getValorFrete());
            txtValorTotal.setDouble(vo.getValorTotal());
        }
    }

    /**
     * Builds a fresh object from the form on each call instead of changing the loaded one. Order
     * and set come from the holder fields. Values the form does not hold, such as the CTe, are not
     * copied onto it.
     */
    @Override
    public void screenToCurrentObject() {
        ProgramacaoViagens vo = new ProgramacaoViagens();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPedidosTransportes(pedidosTransportes);
        vo.setDataViagem(txtDataViagem.getCurrentDate());
        vo.setPrevisaoEntrega(txtPrevisaoEntrega.getCurrentDate());
        vo.setConjuntoTransportador(conjuntoTransportador);
        vo.setCapacidade(txtCapacidade.getDouble());
        vo.setQuantidade(txtQuantidade.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProgramacaoViagens();
    }

    /**
     * Focus starts on the plate, so leaving it runs the transporter set lookup.
     */
    @Override
    public void getFirstFocus() {
        txtPlacaVeiculoConjuntoTransportador.requestFocus();
    }

    /**
     * After the base clear, the schedule table is reloaded from the list and the held set is
     * reset. pedidosTransportes is left as it was.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        carregarItemProgramacaoViagem();
        conjuntoTransportador = null;
    }

    /**
     * Checks the object built by screenToCurrentObject in screen order and stops at the first
     * failure, showing its message and focusing that field. Freight must also be above 0, so 0 or
     * a negative value is refused even when the required check passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        ProgramacaoViagens vo = (ProgramacaoViagens) currentObject;
        if (!TextValidation.validateRequired(vo.getDataViagem())) {
            DialogsHelper.showError("Data da Viagem é obrigatório!");
            txtDataViagem.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPrevisaoEntrega())) {
            DialogsHelper.showError("Previsão de Entrega é obrigatório!");
            txtPrevisaoEntrega.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getConjuntoTransportador())) {
            DialogsHelper.showError("Conjunto Transportador é obrigatório!");
            // No field holds the set itself, so focus goes to the plate field used to look it up.
            txtPlacaVeiculoConjuntoTransportador.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCapacidade())) {
            DialogsHelper.showError("Capacidade é obrigatório!");
            txtCapacidade.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getQuantidade())) {
            DialogsHelper.showError("Quantidade é obrigatório!");
            txtQuantidade.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorFrete())) {
            DialogsHelper.showError("Valor Frete é obrigatório!");
            txtValorFrete.requestFocus();
            return false;
        }
        if (vo.getValorFrete() <= 0.0) {
            DialogsHelper.showError("Valor Frete deve ser maior que 0!");
            txtValorFrete.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorTotal())) {
            DialogsHelper.showError("Valor Total é obrigatório!");
            txtValorTotal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Left empty; FocusListener requires both methods, and only focus loss triggers work here.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the plate looks up the set. Leaving quantity or freight recomputes the total with
     * both limit checks.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPlacaVeiculoConjuntoTransportador)) {
            pesquisarPlacaVeiculoConjuntoTransportador();
        } else if (e.getSource().equals(txtQuantidade)) {
            calcularValorTotal();
        } else if (e.getSource().equals(txtValorFrete)) {
            calcularValorTotal();
        }
    }

    /**
     * Each registered button maps to one action: the set finder, the vehicle-in-set finder, or CTe
     * generation or opening.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            pesquisarConjuntoTransportador();
        } else if (e.getSource().equals(btnPesquisarConjuntoTransportadorPlaca)) {
            pesquisarConjuntoTransportadorPlaca();
        } else if (e.getSource().equals(btnGerarCte)) {
            gerarCte();
        }
    }

    /**
     * An empty plate does nothing. A filled plate without a trip date shows an error and keeps the
     * current set. Otherwise the set is looked up by the trip date and by the plate after
     * upper-casing and ToolString.refina. A null result clears the set fields through
     * preencherConjuntoTransportador.
     */
    private void pesquisarPlacaVeiculoConjuntoTransportador() {
        if (txtPlacaVeiculoConjuntoTransportador.getText().length() > 0) {
            if (txtDataViagem.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro informe a Data de Viagem!");
                return;
            }
            conjuntoTransportador = serviceConjuntoTransportadorImpl.getConjuntoTranspPorPlaca(txtDataViagem.getCurrentDate(), ToolString.refina(txtPlacaVeiculoConjuntoTransportador.getText().toUpperCase()));
            preencherConjuntoTransportador();
        }
    }

    /**
     * Whatever the finder returns replaces the held set; a null result clears every set field,
     * including the plate.
     */
    private void pesquisarConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        preencherConjuntoTransportador();
    }

    /**
     * Searches vehicle-in-set records and takes the set of the one chosen. When the finder returns
     * null, the previous set is kept and shown again, unlike pesquisarConjuntoTransportador.
     */
    private void pesquisarConjuntoTransportadorPlaca() {
        ConjuntoTranspVeiculo conjuntoTranspVeiculo = (ConjuntoTranspVeiculo) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO());
        if (conjuntoTranspVeiculo != null) {
            conjuntoTransportador = conjuntoTranspVeiculo.getConjuntoTransportador();
        }
        preencherConjuntoTransportador();
    }

    /**
     * Shows the held set only if it is non-null and passes the document check. Otherwise every set
     * field is cleared, and so are the held field and the typed plate. The document check runs
     * before any field is filled, so a refused set never shows partly.
     */
    private void preencherConjuntoTransportador() {
        if ((conjuntoTransportador != null)
                && (validarDocumentosVeiculoMotorista())) {
            txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
            txtDataHoraInicialConjuntoTransportador.setCurrentDate(conjuntoTransportador.getDataInicial());
            txtDataHoraFinalConjuntoTransportador.setCurrentDate(conjuntoTransportador.getDataFinal());
            pnlMotoristaConjuntoTransportador.setAndShowCurrentObject(conjuntoTransportador.getMotorista());
            pnlTransportadorAgregadoConjuntoTransportador.setAndShowCurrentObject(conjuntoTransportador.getTransportadorAgregado());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
            // Capacity is the sum of each vehicle's transported volumetric capacity. For vehicles
            // of 20.0 and 15.5 it is 35.5, and a set with no vehicles gives 0.0.
            Double capacidade = 0.0;
            for (ConjuntoTranspVeiculo c : conjuntoTransportador.getConjuntoTranspVeiculo()) {
                capacidade += c.getVeiculo().getCapVolumetricaTransportada();
            }
            txtCapacidade.setDouble(capacidade);
        } else {
            limparConjuntoTransportador();
        }
    }

    /**
     * Runs the service check only when the billing option's validarDocumentos equals SIM;
     * otherwise every set passes. Any message that is not blank after trimming is shown in a large
     * dialog and refuses the set. Whitespace-only text counts as a pass.
     */
    private boolean validarDocumentosVeiculoMotorista() {
        if (isEquals(StaticObjects.getOpcoesFaturamentoTransp().getValidarDocumentos(), EnumConstantsMentorSimNao.SIM.getValue())) {
            String msg = serviceManutencaoRotinasPeriodicasPessoasImpl.validarDocumentosVeiculoMotorista(conjuntoTransportador, txtDataViagem.getCurrentDate());
            if (msg.trim().length() > 0) {
                DialogsHelper.showBigInfo(msg);
                return false;
            }
        }
        return true;
    }

    /**
     * Also clears the plate field, so a failed plate lookup or document check removes the plate
     * that was typed.
     */
    private void limparConjuntoTransportador() {
        conjuntoTransportador = null;
        txtPlacaVeiculoConjuntoTransportador.clear();
        txtIdentificadorConjuntoTransportador.clear();
        txtDataHoraInicialConjuntoTransportador.clear();
        txtDataHoraFinalConjuntoTransportador.clear();
        pnlMotoristaConjuntoTransportador.clear();
        pnlTransportadorAgregadoConjuntoTransportador.clear();
        tblVeiculos.clearTable();
    }

    /**
     * Applies two upper limits to quantity. Breaking either one resets it to 0 with an error.
     * Capacity is checked first, so with capacity 50 a quantity of 60 becomes 0 before the
     * remaining-volume check. The total is then quantity times freight: 40 at a freight of 12.5
     * gives 500.0.
     */
    private void calcularValorTotal() {
        if (txtQuantidade.getDouble() > txtCapacidade.getDouble()) {
            txtQuantidade.setDouble(0.0);
            DialogsHelper.showError("Quantidade não pode ser maior que a Capacidade!");
        }
        Double volumeTransportado = 0.0;
        // The schedule on screen is skipped by identifier, so when editing, its own saved quantity
        // is not counted against it. A new schedule with a null identifier skips nothing.
        Long idAtual = txtIdentificador.getLong();
        for (ProgramacaoViagens p : pedidosTransportes.getProgramacaoViagens()) {
            if (idAtual != null && idAtual.equals(p.getIdentificador())) {
                continue;
            }
            volumeTransportado += p.getQuantidade();
        }
        // The remaining volume is the order volume minus the quantities of the other trips
        // listed on the order. For example, volume 100 with trips of 30 and 40 leaves 30, so a
        // quantity of 35 is reset to 0.
        if (txtQuantidade.getDouble() > (pedidosTransportes.getVolume() - volumeTransportado)) {
            txtQuantidade.setDouble(0.0);
            DialogsHelper.showError("Quantidade não pode ser maior que o Volume Restante do Pedido de Transporte!");
        }
        if ((txtQuantidade.getDouble() != null)
                && (txtValorFrete.getDouble() != null)) {
            txtValorTotal.setDouble(txtQuantidade.getDouble() * txtValorFrete.getDouble());
        }
    }

    /**
     * Requires an order selected in the parent's table and throws before the base new action if
     * there is none, so the form never enters new mode without an order. Then it sets the trip
     * date to today and the freight to the order's freight. The forecast comes from
     * ToolDate.nextDays applied to today and the order's travel days.
     */
    @Override
    public void newAction() throws ExceptionService {
        pedidosTransportes = (PedidosTransportes) lancamentoProgramacaoViagensFrame.getTblPedidosTransportes().getSelectedObject();
        if( pedidosTransportes == null ) {
            throw new ExceptionService("Primeiro, selecione um Pedido de Transporte!");
        }
        super.newAction();
        txtDataViagem.setCurrentDate(new Date());
        txtPrevisaoEntrega.setCurrentDate(ToolDate.nextDays(new Date(), pedidosTransportes.getDiasViagem().intValue()));
        txtValorFrete.setDouble(pedidosTransportes.getValorFrete());
        // Reloads the schedule table after the base new action has run, so the list shown matches
        // the panel's state.
        carregarItemProgramacaoViagem();
    }

    /**
     * After the base save, checks whether the order's trips now cover its volume. Then the parent
     * searches its orders again and its table is repainted and focused, so a closed order shows
     * its new status. Last, the schedule list is reloaded.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        verificarPedidosTransporte();
        lancamentoProgramacaoViagensFrame.pesquisarPedidosTransportes();
        lancamentoProgramacaoViagensFrame.getTblPedidosTransportes().repaint();
        lancamentoProgramacaoViagensFrame.getTblPedidosTransportes().requestFocus();
        carregarItemProgramacaoViagem();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        carregarItemProgramacaoViagem();
    }

    /**
     * Adds this schedule's quantity to every other trip on the order, skipping an entry with the
     * same identifier so the saved schedule is not counted twice. If the sum reaches or passes the
     * order volume, the order is marked FECHADA and saved. Example: volume 100, other trips 30 and
     * 40, and this trip 30 give 100, which closes the order; 29 gives 99 and leaves it unchanged.
     */
    private void verificarPedidosTransporte() {
        ProgramacaoViagens vo = (ProgramacaoViagens) currentObject;
        Double volumeTransportado = vo.getQuantidade();
        for (ProgramacaoViagens p : pedidosTransportes.getProgramacaoViagens()) {
            if (vo.getIdentificador() != null && vo.getIdentificador().equals(p.getIdentificador())) {
                continue;
            }
            volumeTransportado += p.getQuantidade();
        }
        if (volumeTransportado >= pedidosTransportes.getVolume()) {
            pedidosTransportes.setStatus(EnumConstPedidosTransportesStatus.FECHADA.value);
            servicePedidosTransportesImpl.saveOrUpdate(pedidosTransportes);
        }
    }

    public ContatoToolbarItens getToolbarItensBasicButtons() {
        return toolbarItensBasicButtons;
    }

    public void setToolbarItensBasicButtons(ContatoToolbarItens toolbarItensBasicButtons) {
        this.toolbarItensBasicButtons = toolbarItensBasicButtons;
    }

    /**
     * A schedule that already has a CTe cannot be edited; the exception is thrown before the base
     * edit runs, so the form stays in its current state.
     */
    @Override
    public void editAction() throws ExceptionService {
        ProgramacaoViagens p = (ProgramacaoViagens) currentObject;
        if(p.getCte() != null){
            throw new ExceptionService("Não é possível editar pois existe um Cte com esta Programação de Viagem!");
        }
        super.editAction();
    }

    /**
     * Clears the schedule table and refills it from getList(). New, confirm, cancel and clear all
     * call it, so the table follows the panel's list after each of those actions.
     */
    private void carregarItemProgramacaoViagem(){
        tblItemProgramacaoViagem.clear();
        tblItemProgramacaoViagem.addRows(getList(), false);
    }

    /**
     * Does nothing when no schedule is current. A schedule without a CTe opens the CTe screen and
     * hands it the schedule so a CTe is generated from it. A schedule that has a CTe opens the CTe
     * screen with only that CTe in its list.
     */
    private void gerarCte(){
        ProgramacaoViagens vo = (ProgramacaoViagens) currentObject;
        if( (vo != null) && (vo.getCte() == null) ){
            LinkClass l = new LinkClass(CteFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            // The body content is read right after navigation and cast to CteFrame, so this relies
            // on gotToResource having made CteFrame the current content.
            Component c = MainFrame.getInstance().getBodyPanel().getContent();
            ((CteFrame) c).gerarCtePorProgramacaoViagens(vo);
        }
        else if (vo != null) {
            MenuDispatcher.gotToResource(new LinkClass(CteFrame.class).setCurrentList(Arrays.asList(vo.getCte())));
        }
    }

   /**
    * Widget fields managed by the designer; all are created in initComponents before initFields
    * and initTable use them.
    */
   private ContatoButton btnGerarCte;
   private ContatoButton btnPesquisarConjuntoTransportador;
   private ContatoButton btnPesquisarConjuntoTransportadorPlaca;
   private JScrollPane jScrollPane1;
   private JScrollPane jScrollPane8;
   private ContatoLabel lblCapacidade;
   private ContatoLabel lblCte;
   private ContatoLabel lblDataHoraFinalConjuntoTransportador;
   private ContatoLabel lblDataHoraInicialConjuntoTransportador;
   private ContatoLabel lblDataViagem;
   private ContatoLabel lblIdentificador;
   private ContatoLabel lblIdentificadorConjuntoTransportador;
   private ContatoLabel lblPlacaVeiculoConjuntoTransportador;
   private ContatoLabel lblPrevisaoEntrega;
   private ContatoLabel lblQuantidade;
   private ContatoLabel lblValorFrete;
   private ContatoLabel lblValorTotal;
   private ContatoPanel pnlConjuntoTransportador;
   private ContatoPanel pnlDataViagemPrevisaoEntrega;
   private SearchEntityFrame pnlMotoristaConjuntoTransportador;
   private SearchEntityFrame pnlTransportadorAgregadoConjuntoTransportador;
   private ContatoTable tblItemProgramacaoViagem;
   private ContatoTable tblVeiculos;
   private ContatoToolbarItens toolbarItensBasicButtons;
   private ContatoDoubleTextField txtCapacidade;
   private ContatoLongTextField txtCte;
   private ContatoDateTimeTextField txtDataHoraFinalConjuntoTransportador;
   private ContatoDateTimeTextField txtDataHoraInicialConjuntoTransportador;
   private ContatoDateTextField txtDataViagem;
   private IdentificadorTextField txtIdentificador;
   private ContatoLongTextField txtIdentificadorConjuntoTransportador;
   private ContatoTextField txtPlacaVeiculoConjuntoTransportador;
   private ContatoDateTextField txtPrevisaoEntrega;
   private ContatoDoubleTextField txtQuantidade;
   private ContatoDoubleTextField txtValorFrete;
   private ContatoDoubleTextField txtValorTotal;
   // End of variables declaration//GEN-END:variables
}
