/*
 * Shows the open service order items in a table and, when one is selected, loads its closing
 * record, or creates a new one, and shows it in an embedded FechamentoItemOSFrame panel below the
 * table. The constructor must run its three init steps in order: initComponents creates the table,
 * initTable replaces the table's model and adds the selection listener, and initFields creates the
 * detail panel that the listener uses. afterShow fills the table by running "findItensOsAbertos"
 * on the item service. The reload button runs the same query, but only while the detail panel is
 * not in edit mode.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico;

import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model.ItemOSColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model.ItemOSTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Frame Principal da tela Fechamento de OS
 */
public class FechamentoOSFrame extends javax.swing.JPanel implements AfterShow {

    /**
     * Shared by all instances; used to log service failures before the error dialog is shown.
     */
    private static final TLogger logger = TLogger.get(FechamentoOSFrame.class);
    /**
     * Detail panel for the selected item's closing record; it is created in initFields and used by
     * the selection listener and by the reload check.
     */
    private FechamentoItemOSFrame pnlFechamentoItemOSFrame;

    /**
     * Cria a Tela de Fechamento de OS
     */
    public FechamentoOSFrame() {
        // Order matters: initTable uses tblItensOS from initComponents, and the listener it adds
        // reads pnlFechamentoItemOSFrame, which initFields sets last.
        initComponents();
        initTable();
        initFields();
    }

    /*
     * Metodo para criar os componentes no Frame
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensOS = new ContatoTable();
        scrollFechamentoItemOS = new ContatoScrollPane();
        btnRecalcular = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 200));
        jScrollPane1.setPreferredSize(new Dimension(375, 200));

        // Placeholder four-by-four model; initTable replaces it with ItemOSTableModel and
        // ItemOSColumnModel.
        tblItensOS.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblItensOS);

        // The items table goes in row 2 with no weight, so it keeps the 375x200 size set above
        // while the detail area takes the extra space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // These weights make the detail scroll pane the only component that grows when the panel
        // is resized.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(scrollFechamentoItemOS, gridBagConstraints);

        btnRecalcular.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecalcular.setText("Recarregar");
        btnRecalcular.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRecalcular.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRecalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecalcularActionPerformed(evt);
            }
        });
        add(btnRecalcular, new GridBagConstraints());
    }

    private void btnRecalcularActionPerformed(ActionEvent evt) {
        recalcularItensOS();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Returns a raw List of ItemOrdemServico rows; the same call is repeated in
            // recalcularItensOS.
            List l = (List) ServiceFactory.getServiceItemOrdemServico().execute(CoreRequestContext.newInstance(), "findItensOsAbertos");
            tblItensOS.addRows(l, false);
            // The null/empty check runs after addRows, so the table is updated first and then the
            // user is told that no open items were found.
            if ((l == null) || (l.isEmpty())) {
                DialogsHelper.showInfo("Nenhum Item de OS aberto encontrado.");
            }
        } catch (ExceptionService ex) {
            // A failed query leaves the table as it was; the service message is appended to the
            // dialog text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os itens de os abertos." + ex.getMessage());
        }
    }

    /*
     * Incia a Tabela de ItemOS com seu Respectivo Model
     */
    private void initTable() {
        tblItensOS.setModel(new ItemOSTableModel(null));
        tblItensOS.setColumnModel(new ItemOSColumnModel());
        // Runs on each selection change; when the selection is cleared, getSelectedObject gives
        // null and nothing happens.
        tblItensOS.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemOrdemServico i = (ItemOrdemServico) tblItensOS.getSelectedObject();
                if (i != null) {
                    try {
                        // A null result means the item has no saved closing record yet, so an
                        // unsaved one linked back to the item is built.
                        FechamentoItemOS f = getFechamentoItemOS(i);
                        if (f == null) {
                            f = new FechamentoItemOS();
                            f.setItemOrdemServico(i);
                        }
                        // The record is attached to the item before it is handed to the detail
                        // panel, so the item and the panel refer to the same FechamentoItemOS.
                        i.setFechamentoItemOs(f);
                        pnlFechamentoItemOSFrame.setCurrentObject(i.getFechamentoItemOs());
                        // setCurrentObject must come first; callCurrentObjectToScreen shows
                        // whatever object is current.
                        pnlFechamentoItemOSFrame.callCurrentObjectToScreen();
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar/criar o fechamento do item.");
                    }
                }
            }
        });
    }

    /*
     * Inicia o Panel De Itens de Fechamento de OS
     */
    private void initFields() {
        pnlFechamentoItemOSFrame = new FechamentoItemOSFrame();
        scrollFechamentoItemOS.setViewportView(pnlFechamentoItemOSFrame);
        putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(pnlFechamentoItemOSFrame, 0, true, 4);
    }

    /*
     * Busca uma linha de FechamentoItemOS Baseando-se em ItemOrdemServico
     */
    private FechamentoItemOS getFechamentoItemOS(ItemOrdemServico i) throws ExceptionService {
        // Looks up the one FechamentoItemOS whose itemOrdemServico property equals the given item;
        // a service failure reaches the selection listener as ExceptionService.
        return (FechamentoItemOS) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFechamentoItemOSDAO(), "itemOrdemServico", i, 0);
    }

    /*
     * Refaz a Busca de Todos os Itens Ordem de Serviço Abertos.
     */
    private void recalcularItensOS() {
        // A reload is refused while the detail panel is editing, so the table is not refilled
        // under an unsaved closing record; the user must save or cancel first.
        if (pnlFechamentoItemOSFrame.getModoEdicao() == false) {
            try {
                List l = (List) ServiceFactory.getServiceItemOrdemServico().execute(CoreRequestContext.newInstance(), "findItensOsAbertos");
                tblItensOS.addRows(l, false);
                if ((l == null) || (l.isEmpty())) {
                    DialogsHelper.showInfo("Nenhum Item de OS aberto encontrado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os itens de os abertos." + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro salve/cancele a edição do Item de OS aberto!");
        }
    }
    //<editor-fold defaultstate="collapsed" desc="valiables">
    private ContatoButton btnRecalcular;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoScrollPane scrollFechamentoItemOS;
    private ContatoTable tblItensOS;
    //</editor-fold>
}
