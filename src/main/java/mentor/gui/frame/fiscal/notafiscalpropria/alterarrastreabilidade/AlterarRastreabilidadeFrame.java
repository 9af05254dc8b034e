/*
 * Shows a modal dialog where the user fills in lot number, manufacturing date and expiry date for
 * the items of a NotaFiscalPropria whose product has a medicine type and an affirmative single-lot
 * flag. showDialog stores the note in a static field, loads the matching items into the table and
 * blocks until the dialog is disposed. Save validates the note, persists it through
 * Service.simpleSave and replaces the static note with the saved result, while Cancel sets it to
 * null. The caller reads the outcome from showDialog's return value, which is that static field.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.model.AlterarValorRastreabilidadeColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.model.AlterarValorRastreabilidadeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class AlterarRastreabilidadeFrame extends javax.swing.JDialog {

    private final static TLogger logger = TLogger.get(AlterarRastreabilidadeFrame.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    /**
     * Static, so every instance shares it: showDialog sets it before opening, salvarItens and
     * cancelAction overwrite it, and showDialog returns what it holds after the dialog closes.
     */
    private static NotaFiscalPropria notaPropria;

    public static NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public static void setNotaPropria(NotaFiscalPropria notaPropria) {
        AlterarRastreabilidadeFrame.notaPropria = notaPropria;
    }

    /**
     * Keeps, in order, the items whose product has a non-null medicine type and an affirmative
     * single-lot flag, adding the note's own item instances. validarInformacoesRastreabilidade
     * applies the same test, so the two must stay in step. An empty input gives an empty list.
     */
    private static List getItensMedicamento(List<ItemNotaFiscalPropria> itensNotaPropria) {
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        for (ItemNotaFiscalPropria vo : itensNotaPropria) {
            if (!ToolMethods.isNull(vo.getProduto().getTipoMedicamento())
                    && ToolMethods.isAffirmative(vo.getProduto().getLoteUnico())) {
                itens.add(vo);
            }
        }
        return itens;
    }

    /**
     * initComponents must run first because it creates tblProdutos, which initTable then
     * reconfigures.
     */
    public AlterarRastreabilidadeFrame() {
        initComponents();
        initTable();
    }

    /**
     * The dialog is modal, so setVisible(true) blocks until dispose or window close. The return is
     * the saved note after Save, null after Cancel, or the note passed in if the window is closed
     * another way.
     */
    public static Object showDialog(NotaFiscalPropria nota) {

        AlterarRastreabilidadeFrame dialog = new AlterarRastreabilidadeFrame();
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);

        // Set before showing, since validation and saving read the static note once the user acts.
        setNotaPropria(nota);
        dialog.tblProdutos.addRows(
                getItensMedicamento(nota.getItensNotaPropria()), false);

        dialog.setVisible(true);

        return getNotaPropria();
    }

    /**
     * Replaces the placeholder model with the rastreabilidade model over an empty list, which
     * showDialog fills, plus the matching nine-column layout.
     */
    private void initTable() {
        tblProdutos.setModel(new AlterarValorRastreabilidadeTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new AlterarValorRastreabilidadeColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        // Places the table at row 3, below the button panel at row 2, taking all spare width and
        // height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * When validation fails nothing is saved and the dialog stays open. On success the static note
     * becomes the object returned by simpleSave. On ExceptionService the error is logged and
     * shown, and the dialog stays open with the unsaved note.
     */
    private void salvarItens() {
        if (this.validarInformacoesRastreabilidade()) {
            try {
                notaPropria = (NotaFiscalPropria) Service.simpleSave(
                        CoreDAOFactory.getInstance().getDAONotaFiscalPropria(),
                        notaPropria);
                DialogsHelper.showInfo("Dados da Nota Fiscal atulizados com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os dados da Nota Fiscal");
            }
        }
    }

    /**
     * Nulling the static note is how showDialog tells the caller the user cancelled.
     */
    public void cancelAction() {
        setNotaPropria(null);
        dispose();
    }

    /**
     * Walks every item of the note, not only the table rows, with the same medicine and single-lot
     * test. Each such item needs a lot number with text, a manufacturing date and an expiry date.
     * The first item missing any of them shows one error and returns false, so an item with lot A1
     * but no expiry date blocks the save. A note with no matching items passes.
     */
    private boolean validarInformacoesRastreabilidade() {
        for (ItemNotaFiscalPropria vo : notaPropria.getItensNotaPropria()) {
            if (!ToolMethods.isNull(vo.getProduto().getTipoMedicamento())
                    && ToolMethods.isAffirmative(vo.getProduto().getLoteUnico())) {
                if (!ToolMethods.isStrWithData(vo.getNrLoteFabricacao())
                        || ToolMethods.isNull(vo.getDataFabricacao())
                        || ToolMethods.isNull(vo.getDataValidade())) {
                    DialogsHelper.showError("Produtos de medicamento que são lotes únicos no sistema, devem ser informados os dados do lote de fabricação na aba Outros/Medicamentos!");
                    return false;
                }
            }
        }
        return true;
    }
}
