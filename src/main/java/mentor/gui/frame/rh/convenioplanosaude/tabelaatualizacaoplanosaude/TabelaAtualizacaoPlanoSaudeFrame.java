/*
 * Edits a health-plan update table record: a header, an initial and final validity date, two
 * entity finders for the plan agreement and the event calculation type, and a table of item rows
 * that the Adicionar and Remover buttons grow and shrink. currentObjectToScreen copies a loaded
 * record into these widgets. screenToCurrentObject builds a new record from them and stores it as
 * currentObject. The constructor builds the widgets first, then wires the finders to their DAOs,
 * then installs the real table model, and the later steps need the widgets to exist.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude;

import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.ItemTabelaPlanoSaude;
import com.touchcomp.basementor.model.vo.TabelaAtualizacaoPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude.model.TabelaPlanoSaudeColumnModel;
import mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude.model.TabelaPlanoSaudeTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Acts as a BasePanel whose currentObject is a TabelaAtualizacaoPlanoSaude, and as the
 * EntityChangedListener that initFields registers on both finders.
 */
public class TabelaAtualizacaoPlanoSaudeFrame extends BasePanel implements EntityChangedListener {

    /**
     * Carries the loaded record's update date from currentObjectToScreen to screenToCurrentObject,
     * because no widget shows it; without this field the rebuilt record would not get it.
     */
    private Timestamp dataAtualizacao;

    public TabelaAtualizacaoPlanoSaudeFrame() {
        // initComponents must run first, since initFields and initTable call methods on the
        // finders and the table it creates.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Lays the widgets out on a grid: header on top, date labels in row 1 and date fields in row
     * 2, the calculation type finder in row 5, the agreement finder in rows 6 and 7, the button
     * bar in row 9 and the item table in row 10.
     */
    private void initComponents() {

        cabecalho = new ContatoCabecalhoPadrao();
        txtDataVigenciaInicial = new ContatoDateTextField();
        txtDataVigenciaFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlTipoCalculoEvento = new SearchEntityFrame();
        pnlConvenioPlanoSaude = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblItemPlanoConta = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The header spans 6 columns of the first row.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        add(cabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataVigenciaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataVigenciaFinal, gridBagConstraints);

        contatoLabel1.setText("Data Vigência Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Vigência Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlTipoCalculoEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The agreement finder spans 31 columns and 2 rows, so the button bar comes next in row 9.
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlConvenioPlanoSaude, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 289));

        // This generic four-column model is only shown until initTable replaces it with
        // TabelaPlanoSaudeTableModel and its column model.
        tblItemPlanoConta.setModel(new DefaultTableModel(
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
        tblItemPlanoConta.setMinimumSize(new Dimension(600, 400));
        // Asks for a 600x400 viewport inside the scroll pane, whose own minimum is 452x289.
        tblItemPlanoConta.setPreferredScrollableViewportSize(new Dimension(600, 400));
        jScrollPane1.setViewportView(tblItemPlanoConta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // With weight 1.0 the scroll pane takes any extra space, but fill HORIZONTAL stretches it
        // only in width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel6.setMinimumSize(new Dimension(400, 30));
        contatoPanel6.setPreferredSize(new Dimension(400, 30));

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(110, 20));
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        // Each button's listener goes to a private handler, which in turn calls btnAdicionar or
        // removerProcesso.
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The button bar sits in row 9, directly above the table in row 10, and spans the same 22
        // columns.
        add(contatoPanel6, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionar();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerProcesso();
    }

    /**
     * Does nothing when currentObject is null; otherwise fills every widget from the record and
     * appends its items to the table.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TabelaAtualizacaoPlanoSaude vo = (TabelaAtualizacaoPlanoSaude) currentObject;

            // The header's identifier is set only for a positive id, so a record with a null or 0
            // id leaves the header's identifier unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            txtDataVigenciaInicial.setCurrentDate(vo.getDataInicialVigencia());
            txtDataVigenciaFinal.setCurrentDate(vo.getDataFinalVigencia());
            pnlConvenioPlanoSaude.setCurrentObject(vo.getConvenioPlanoSaude());
            // Each finder needs its object set and then currentObjectToScreen to show it.
            pnlConvenioPlanoSaude.currentObjectToScreen();
            pnlTipoCalculoEvento.setCurrentObject(vo.getTipoCalculoEvento());
            pnlTipoCalculoEvento.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            // The loaded items are appended to the table rows through addRows.
            tblItemPlanoConta.addRows(vo.getItemTabelaPlanoSaude(), false);
        }
    }

    public void screenToCurrentObject() {
        // A new record is built on every call; the previous currentObject is not updated in place,
        // and only the identifier and the fields read here reach the new object.
        TabelaAtualizacaoPlanoSaude vo = new TabelaAtualizacaoPlanoSaude();
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicialVigencia(txtDataVigenciaInicial.getCurrentDate());
        vo.setDataFinalVigencia(txtDataVigenciaFinal.getCurrentDate());
        vo.setConvenioPlanoSaude((ConvenioPlanoSaude) pnlConvenioPlanoSaude.getCurrentObject());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlTipoCalculoEvento.getCurrentObject());
        // The items are taken from the table, so rows added or removed with the buttons are what
        // the record keeps.
        vo.setItemTabelaPlanoSaude(tblItemPlanoConta.getObjects());
        // Links each item back to the new record; with two rows, both items get vo as their
        // parent, and with an empty table the loop does nothing.
        for (ItemTabelaPlanoSaude item : vo.getItemTabelaPlanoSaude()) {
            item.setTabelaAtualizacaoPlanoSaude(vo);
        }
        // Replaces currentObject, so the panel's later uses of it see this rebuilt record.
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        // Supplies the DAO for TabelaAtualizacaoPlanoSaude records from the shared CoreDAOFactory.
        return CoreDAOFactory.getInstance().getDAOTabelaAtualizacaoPlanoSaude();
    }

    /**
     * Left empty, so this panel moves focus to none of its fields here.
     */
    public void getFirstFocus() {
    }

    /**
     * Gives each finder the DAO it searches, its label text and this panel as change listener.
     */
    private void initFields() {
        pnlConvenioPlanoSaude.setBaseDAO(CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude());
        pnlConvenioPlanoSaude.getLblCustom().setText("Convenio Plano Saúde");
        pnlConvenioPlanoSaude.addEntityChangedListener(this);
        pnlTipoCalculoEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlTipoCalculoEvento.getLblCustom().setText("Tipo Calculo evento");
        pnlTipoCalculoEvento.addEntityChangedListener(this);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    private void initTable() {
        // The table starts with an empty list; rows come from currentObjectToScreen or the
        // Adicionar button.
        tblItemPlanoConta.setModel(new TabelaPlanoSaudeTableModel(new ArrayList()));
        tblItemPlanoConta.setColumnModel(new TabelaPlanoSaudeColumnModel());
        // Called after the model and the column model are set, once the table has its final
        // columns.
        tblItemPlanoConta.setReadWrite();
    }

    private void btnAdicionar() {
        // Numbers new items from 1 on the current row count: with 3 rows the new item gets index
        // 4.
        Integer numLinha = tblItemPlanoConta.getObjects().size() + 1;
        ItemTabelaPlanoSaude item = new ItemTabelaPlanoSaude();
        item.setIndice(numLinha);
        // The new item has only its index set; the other fields are filled through the table.
        tblItemPlanoConta.addRow(item);
    }

    private void removerProcesso() {
        // Deletes the rows selected in the table from its StandardTableModel.
        tblItemPlanoConta.deleteSelectedRowsFromStandardTableModel(true);
    }

    // Variables declaration - do not modify                     
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlConvenioPlanoSaude;
    private SearchEntityFrame pnlTipoCalculoEvento;
    private ContatoTable tblItemPlanoConta;
    private ContatoDateTextField txtDataVigenciaFinal;
    private ContatoDateTextField txtDataVigenciaInicial;
    // End of variables declaration                   

}
