/*
 * Lets the user pick a collaborador and a date range, then searches that collaborador's
 * MovPtoColaborador records whose dataOcorrencia falls in the range. The results are listed oldest
 * first, and the selected record is shown in an embedded MovPtoColaboradorFrame on the first tab.
 * Changing the collaborador through the finder clears the list and the detail panel, then hands
 * the new collaborador to the embedded panel. Selecting a list row loads that record into the
 * panel. afterShow is passed on to the embedded panel.
 */
package mentor.gui.frame.rh.integracoes.ocorrenciaptocolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovPtoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.list.ContatoListModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

public class ManutencaoMovPtoColaboradorFrame extends JPanel implements EntityChangedListener, ListSelectionListener, AfterShow {

    /**
     * Detail panel shared by the list-selection and collaborador-change handlers; it receives both
     * the chosen collaborador and the selected record.
     */
    private MovPtoColaboradorFrame pnlMovimentacoes = new MovPtoColaboradorFrame();
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoList listLinhas;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private JScrollPane scrollList;
    private ContatoTabbedPane tabbedPane;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ManutencaoMovPtoColaboradorFrame() {
        initComponents();
        // Inserted after initComponents has built the tabbed pane, at index 0, so the detail panel
        // is the first tab.
        tabbedPane.insertTab("Movimentações", null, pnlMovimentacoes, "Movimentações", 0);
        putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(tabbedPane, 0, true, 0);
        
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Registering here makes the finder call objectChanged/objectFindChanged whenever its
        // current collaborador changes.
        pnlColaborador.addEntityChangedListener(this);

        listLinhas.setFixedCellHeight(20);
        listLinhas.setModel(new ContatoListModel());
        listLinhas.addListSelectionListener(this);
        // Single selection keeps getSelectedValue in preencherMovimentacao tied to exactly one
        // record.
        listLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initComponents() {

        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoLabel3 = new ContatoLabel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        tabbedPane = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        scrollList.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listLinhas.setBackground(new Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The list sits in columns 0–1 of row 4, beside the tabbed pane in column 2. Only the
        // tabbed pane has weightx, so it takes all extra width while the list only stretches
        // vertically.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollList, gridBagConstraints);

        contatoLabel3.setText("Movimentos Colaboradores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // No gridx/gridy are set, so the relative defaults place the finder at the top, above the
        // date filter panel at row 2.
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPane, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        contatoPanel1.setMinimumSize(new Dimension(100, 30));
        contatoPanel1.setPreferredSize(new Dimension(350, 40));

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new Dimension(130, 10));
        btnPesquisar.setMinimumSize(new Dimension(130, 10));
        btnPesquisar.setPreferredSize(new Dimension(130, 10));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        // Inside the filter panel, the labels are in row 0 and the start/end date fields in
        // columns 0 and 1 of row 1, with the search button to their right in column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        buscarMovimentacoes();
    }

    /**
     * Checks the fields in a fixed order: collaborador, then start date, then end date. The first
     * empty one shows an error and stops the search; a missing date also gets focus. Errors raised
     * by the search are logged and shown, not rethrown.
     */
    private void buscarMovimentacoes() {
        try {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Colaborador");
                return;
            }
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial");
                txtDataInicial.requestFocus();
                return;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final");
                txtDataFinal.requestFocus();
                return;
            }
            // Cleared before the query, so a search with no results leaves the list empty instead
            // of keeping the previous results.
            listLinhas.clear();
            List list = findMovimentoPorColaborador();
            // A null or empty result shows an information message instead of filling the list.
            if (list != null && !list.isEmpty()) {
                listLinhas.addObjects(ordenarLinhas(list));
            } else {
                DialogsHelper.showInfo("Nenhuma movimentação encontrada para o colaborador e período selecionado!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (this.pnlColaborador.equals(source)) {
            limparDados();
            setarColaborador();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (this.pnlColaborador.equals(source)) {
            Colaborador c = (Colaborador) pnlColaborador.getCurrentObject();
            limparDados();
            setarColaborador();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Reacts only to the results list; each selection change reloads the detail panel.
        if (e.getSource().equals(listLinhas)) {
            preencherMovimentacao();
        }
    }

    private void setarColaborador() {
        pnlMovimentacoes.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlMovimentacoes.afterShow();
    }

    /**
     * Both dates are read directly from the fields, so callers must check them first, as
     * buscarMovimentacoes does. Results are limited to records whose dataOcorrencia is between the
     * two dates and whose colaborador equals the finder's current object.
     */
    private List findMovimentoPorColaborador() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMovPtoColaborador().getVOClass());
        bc.and().between("dataOcorrencia", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        bc.and().equal("colaborador", pnlColaborador.getCurrentObject());

        return CoreService.executeSearch(bc);
    }

    /**
     * Sorts the given list in place by ascending dataOcorrencia. For example, records dated the
     * 10th and the 3rd come out as 3rd, 10th. Every record needs a non-null dataOcorrencia,
     * because compareTo is called on it. A null or empty list returns a new empty ArrayList, while
     * a non-empty list returns the same list object.
     */
    private List ordenarLinhas(List list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    MovPtoColaborador mov1 = (MovPtoColaborador) o1;
                    MovPtoColaborador mov2 = (MovPtoColaborador) o2;
                    Date vlr1 = mov1.getDataOcorrencia();
                    Date vlr2 = mov2.getDataOcorrencia();
                    return vlr1.compareTo(vlr2);
                }
            });
            return list;
        }
        return new ArrayList();
    }

    private void preencherMovimentacao() {
        // The list's current selection is pushed into the detail panel, which then redraws its
        // fields from that object.
        MovPtoColaborador movimentacao = (MovPtoColaborador) listLinhas.getSelectedValue();
        pnlMovimentacoes.setCurrentObject(movimentacao);
        pnlMovimentacoes.callCurrentObjectToScreen();
    }

    private void limparDados() {
        // Resets both the results list and the detail panel's object and fields, so no record from
        // the previous collaborador stays on screen.
        listLinhas.clear();
        pnlMovimentacoes.setCurrentObject(null);
        pnlMovimentacoes.clearScreen();
    }

}
