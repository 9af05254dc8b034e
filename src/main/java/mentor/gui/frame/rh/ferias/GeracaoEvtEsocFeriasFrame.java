/*
 * Shows a modal list of every FeriasColaborador found in the given PeriodoFerias list, one table
 * row each, and lets the user act on those rows through four buttons. Each row is an Object[]
 * holding the record, a "generate" flag and a "rectify" flag, and the action methods read these by
 * index. Generating sends each flagged record that has no eSocial pre-events yet to the
 * colaborador eSocial sanitation service. Viewing opens the pre-events dialog for the selected
 * row. Rectifying passes the selected row to the rectification panel with the 2230 register and
 * closes the dialog. Callers go through showDialog, which builds, sizes and centres the dialog and
 * blocks while it is open.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.ferias.model.GeracaoEsocFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.GeracaoEsocFeriasTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GeracaoEvtEsocFeriasFrame extends JDialog {

    /**
     * Used only by gerarEventos, to log the service exception before it is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButton contatoButton3;
    private ContatoButton contatoButton4;
    private JScrollPane jScrollPane2;
    /**
     * Rows are Object[] {FeriasColaborador, Boolean generate, Boolean rectify}; gerarEventos,
     * showEventosEsocial and retificarFerias depend on these three positions.
     */
    private ContatoTable tblFerias;

    /**
     * Builds the same layout and table models as the other constructor, but with no owner window
     * and no rows.
     */
    public GeracaoEvtEsocFeriasFrame() {
        initComponents();
        initTable();
    }

    /**
     * Rows are added only after initTable, because initTable installs a new model and would
     * discard rows added before it.
     */
    public GeracaoEvtEsocFeriasFrame(Frame parent, boolean modal, List<PeriodoFerias> periodos) {
        super(parent, modal);
        initComponents();
        initTable();
        tblFerias.addRows(createFerias(periodos), false);
    }

    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tblFerias = new ContatoTable();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        contatoButton3 = new ContatoButton();
        contatoButton4 = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(620, 400));
        jScrollPane2.setPreferredSize(new Dimension(620, 400));

        // Placeholder model with four null rows; initTable replaces it straight after
        // initComponents, so these titles and rows are never shown.
        tblFerias.setModel(new DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        jScrollPane2.setViewportView(tblFerias);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning 25 columns and 17 rows puts the table above the button row at gridy 18, with
        // all four buttons under it.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Gerar Eventos");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new Dimension(130, 20));
        contatoButton2.setMinimumSize(new Dimension(130, 20));
        contatoButton2.setPreferredSize(new Dimension(130, 20));
        contatoButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Vertical weight on this cell makes row 18 take the spare height, so the table and
        // buttons stay packed at the top.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton2, gridBagConstraints);

        contatoButton3.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        contatoButton3.setText("Visualizar Eventos");
        contatoButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton3, gridBagConstraints);

        contatoButton4.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        contatoButton4.setText("Retificar Ferias");
        contatoButton4.setMaximumSize(new Dimension(141, 25));
        contatoButton4.setMinimumSize(new Dimension(141, 25));
        contatoButton4.setPreferredSize(new Dimension(141, 25));
        contatoButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton4, gridBagConstraints);

    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        cancelar();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        gerarEventos();
    }

    private void contatoButton3ActionPerformed(ActionEvent evt) {
        showEventosEsocial();
    }

    private void contatoButton4ActionPerformed(ActionEvent evt) {
        retificarFerias();
    }

    /**
     * Replaces the placeholder with the vacation table and column models, starting from an empty
     * list so the constructor can fill rows with addRows.
     */
    private void initTable() {
        tblFerias.setModel(new GeracaoEsocFeriasTableModel(new ArrayList()));
        tblFerias.setColumnModel(new GeracaoEsocFeriasColumnModel());
        tblFerias.setAutoKeyEventListener(true);
        tblFerias.setReadWrite();
    }

    /**
     * A fresh JFrame serves as owner. Because the dialog is modal, setVisible(true) returns only
     * after the dialog is disposed.
     */
    public static void showDialog(List<PeriodoFerias> periodos) {
        GeracaoEvtEsocFeriasFrame dialog = new GeracaoEvtEsocFeriasFrame(new JFrame(), true, periodos);
        dialog.setBounds(0, 0, 1200, 500);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Colaboradores Para Ferias");
        dialog.setVisible(true);
    }

    /**
     * Flattens the periods into rows with both flags false. For example, two periods holding 2 and
     * 1 vacations give 3 rows, and an empty list gives an empty table.
     */
    private List createFerias(List<PeriodoFerias> periodos) {
        List aux = new ArrayList();
        for (PeriodoFerias p : periodos) {
            for (FeriasColaborador f : p.getFeriasColaborador()) {
                Object[] objInserir = {f, false, false};
                aux.add(objInserir);
            }
        }
        return aux;
    }

    private void cancelar() {
        this.dispose();
    }

    /**
     * Walks every row, not just the selected one. Rows whose vacation already has pre-events are
     * skipped without a message, so running it again does not send those records twice. The
     * success message appears even when no row was flagged. If the service throws, the loop stops
     * at that row, rows already sent stay processed, and the error is logged and shown.
     */
    private void gerarEventos() {
        try {
            for (Object object : tblFerias.getObjects()) {
                Object[] o = (Object[]) object;

                Boolean gerarEvento = (Boolean) o[1];

                if (gerarEvento) {

                    FeriasColaborador ferias = (FeriasColaborador) o[0];

                    if (ferias.getPreEventosEsocial().isEmpty()) {

                        // The service reads the vacation record, the current user and the
                        // logged-in company from these request attributes.
                        CoreRequestContext r = new CoreRequestContext();

                        r.setAttribute("vo", ferias);
                        r.setAttribute("usuario", StaticObjects.getUsuario());
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamentoFerias");

                    }

                }

            }
            DialogsHelper.showInfo("Eventos criados com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void showEventosEsocial() {
        // Acts on the selected row only and needs a selection before it reads position 0.
        if (this.tblFerias.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione umas ferias.");
        } else {
            Object[] o = (Object[]) tblFerias.getSelectedObject();
            FeriasColaborador ferias = (FeriasColaborador) o[0];
            InterfaceVOEsocial vo = (InterfaceVOEsocial) ferias;
            // Catches a selected row whose first element is null, since the cast leaves null as
            // null.
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            PreEventosEsocialDialog.showDialog(vo);
        }
    }

    private void retificarFerias() {
        if (this.tblFerias.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione a Ferias a ser Retificada");
        } else {
            Object[] o = (Object[]) tblFerias.getSelectedObject();
            // The rectify flag at position 2 must be ticked. Otherwise the click does nothing and
            // shows no message.
            boolean retificar = (boolean) o[2];

            if (retificar) {
                FeriasColaborador ferias = (FeriasColaborador) o[0];

                // Only a vacation that already has pre-events can be rectified. The dialog closes
                // after the record is handed to the rectification panel, and stays open when there
                // are none.
                if (!ferias.getPreEventosEsocial().isEmpty()) {
                    EventosRetificacaoEsocialPanel.panelRetificacaoEventos(ferias, ConstantsESocial.REGISTRO_2230);
                    dispose();
                }

            }
        }
    }
}
