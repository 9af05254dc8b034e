/*
 * A Swing form that edits a collaborator department: a masked code, a description, a read-only
 * type label and a table of linked companies. currentObjectToScreen copies a
 * DepartamentoColaborador into the fields, and screenToCurrentObject builds a new one from them
 * and stores it in currentObject. getDAO supplies the department data access object. When the code
 * field loses focus, the code is padded and checked and its type is shown. The search and delete
 * buttons add companies picked in a finder, skipping ones already listed, or remove the selected
 * rows. A code ending in 000 is treated as synthetic both on screen and in the object built from
 * the screen.
 */
package mentor.gui.frame.rh.colaborador.departamento;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.DepartamentoEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.colaborador.departamento.model.DepartamentoColaboradorColumnModel;
import mentor.gui.frame.rh.colaborador.departamento.model.DepartamentoColaboradorTableModel;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.ClearUtil;

public class DepartamentoColaboradorFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Has no field on screen; it is kept from the loaded object so screenToCurrentObject can copy
     * the update timestamp back unchanged.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblEmpresas;
    private ContatoMaskTextField txtConta;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtTipoCodigo;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model on the
     * table that initComponents creates.
     */
    public DepartamentoColaboradorFrame() {

        initComponents();
        initTable();

    }

    /**
     * Builds the fields and lays them out on a GridBagLayout. The header sits in row 0, the code
     * label and field in rows 2 and 3, the description in rows 4 and 5, the buttons in row 6 and
     * the table in row 7.
     */
    private void initComponents() {

        txtTipoCodigo = new ContatoTextField();
        txtConta = new ContatoMaskTextField();
        lblCodigo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new GridBagLayout());

        txtTipoCodigo.setHorizontalAlignment(ContatoTextField.CENTER);
        txtTipoCodigo.setToolTipText("Tipo de Código");
        txtTipoCodigo.setMinimumSize(new Dimension(110, 18));
        txtTipoCodigo.setPreferredSize(new Dimension(110, 18));
        // The type field is set up only as a label for the computed type; nothing writes user
        // input from it back to the object.
        txtTipoCodigo.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtTipoCodigo, gridBagConstraints);

        txtConta.setMinimumSize(new Dimension(80, 18));
        txtConta.setPreferredSize(new Dimension(80, 18));
        txtConta.putClientProperty("ACCESS", 1);
        try {
            // The mask takes six digits split by a literal dot, so the displayed text of a full
            // code has 7 characters, such as 123.000.
            MaskFormatter mask = new MaskFormatter("###.###");
            mask.setValueContainsLiteralCharacters(false);
            // Using the same formatter for the default, display and edit slots keeps the mask
            // applied whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        }
        catch (ParseException e) {
            // MaskFormatter throws ParseException only for an invalid pattern, so with this fixed
            // pattern the handler just prints the trace.
            e.printStackTrace();
        }
        txtConta.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtContaFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtConta, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Centro de Custo");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Limits the description to 40 characters.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        add(btnPesquisarEmpresa, gridBagConstraints);

        btnRemoverEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        add(btnRemoverEmpresa, gridBagConstraints);

        // Placeholder 4 by 4 model; initTable replaces both it and the column model.
        tblEmpresas.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblEmpresas);

        // The table spans 17 grid columns and is the only component here with weights and BOTH
        // fill, so it takes up the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2D;
        gridBagConstraints.weighty = 0.2D;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

    }

    /**
     * Reformats only while the field is editable, so focus changes on a loaded record in view mode
     * do not rewrite its code.
     */
    private void txtContaFocusLost(FocusEvent evt) {

        if (txtConta.isEditable()) {
            preencherCodigo();
        }
    }

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {

        carregarEmpresa();
    }

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {

        removerEmpresa();
    }

    /**
     * Does nothing when currentObject is null. A null or non-positive identifier leaves the
     * header's identifier as it was.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            DepartamentoColaborador vo = (DepartamentoColaborador) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtConta.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            // The linked companies go straight into the table, so screenToCurrentObject can read
            // the same DepartamentoEmpresa rows back.
            tblEmpresas.addRows(vo.getEmpresas(), false);

            // The type label comes from the stored tipo value compared with the SINTETICO
            // constant, not from the code text as in preencherCodigo.
            if (vo.getTipo().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue())) {
                txtTipoCodigo.setText("Sintético");
            }
            else {
                txtTipoCodigo.setText("Analitico");
            }
        }
    }

    /**
     * Builds a new DepartamentoColaborador each time instead of changing the loaded one. The
     * identifier, company and creation date come from the header, and the update timestamp comes
     * from dataAtualizacao.
     */
    @Override
    public void screenToCurrentObject() {

        DepartamentoColaborador vo = new DepartamentoColaborador();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(txtConta.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresas(tblEmpresas.getObjects());
        // Every company row is pointed at this new object, because the object loaded earlier is
        // replaced by this one in currentObject.
        for (DepartamentoEmpresa d : vo.getEmpresas()) {
            d.setDepartamentoColaborador(vo);
        }
        // Uses the same rule as preencherCodigo: for example, 123.000 becomes SINTETICO and
        // 123.450 becomes ANALITICO.
        if (vo.getCodigo().endsWith("000")) {
            vo.setTipo(EnumConstSinteticoAnalitico.SINTETICO.getValue());
        }
        else {
            vo.setTipo(EnumConstSinteticoAnalitico.ANALITICO.getValue());
        }
        currentObject = vo;
    }

    /**
     * Returns the department DAO from CoreDAOFactory; the other parts of this class do not call
     * it.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODepartamentoColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtConta.requestFocus();
    }

    /**
     * A null or empty result from the finder adds nothing and shows no message. A company already
     * in the table is skipped, and one info message is shown after the loop however many were
     * skipped. The remaining companies are wrapped in DepartamentoEmpresa and added together in
     * one call.
     */
    private void carregarEmpresa() {
        List list = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());
        List empresas = new ArrayList();
        boolean msg = false;
        if (list != null && !list.isEmpty()) {
            for (Object object : list) {
                Empresa empresa = (Empresa) object;
                if (!naoPreenchido(empresa)) {
                    empresas.add(new DepartamentoEmpresa(empresa));
                }
                else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Algumas empresas já se encontram na Tabela");
            }
            tblEmpresas.addRows(empresas, true);
        }
    }

    /**
     * Returns true when a table row's company equals the given one by equals, meaning it is
     * already listed, and false when no row matches or the table is empty.
     */
    private boolean naoPreenchido(Empresa empresa) {
        for (Object object : tblEmpresas.getObjects()) {
            DepartamentoEmpresa dep = (DepartamentoEmpresa) object;
            if (dep.getEmpresa().equals(empresa)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every selected row from the company table's StandardTableModel.
     */
    private void removerEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * The code is stripped by ClearUtil.refina, then padded through
     * FormatUtil.completaZerosDireita to 6 before it is written back. A result whose trimmed
     * getString has exactly 7 characters is kept and labelled by its last three digits. For
     * example, 123.000 is labelled Sintético and 123.450 Analítico; any other length clears both
     * the code and the type.
     */
    private void preencherCodigo() {
        boolean codigo = true;
        txtConta.setString(FormatUtil.completaZerosDireita(ClearUtil.refina(txtConta.getText()), 6));
        if (txtConta.getString() != null && txtConta.getString().trim().length() == 7) {
            codigo = txtConta.getText().endsWith("000");
            if (codigo) {
                txtTipoCodigo.setText("Sintético");
            }
            else {
                txtTipoCodigo.setText("Analítico");
            }
        }
        else {
            txtConta.clear();
            txtTipoCodigo.clear();
        }
    }

    /**
     * Starts the table with an empty list in the model and the matching column model, and makes it
     * editable.
     */
    private void initTable() {
        tblEmpresas.setModel(new DepartamentoColaboradorTableModel(null));
        tblEmpresas.setColumnModel(new DepartamentoColaboradorColumnModel());
        tblEmpresas.setReadWrite();
    }

}
