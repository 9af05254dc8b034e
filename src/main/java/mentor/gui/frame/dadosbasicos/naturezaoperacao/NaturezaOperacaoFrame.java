/*
 * Edits an operation nature: identifier, active flag, description, auxiliary description,
 * entry/exit code, series flag, fiscal document model and movement type. currentObjectToScreen
 * fills the widgets from the entity, and screenToCurrentObject writes them back. On that
 * write-back the logged company is attached when the nature has no company links. The two search
 * panels get their DAOs in the constructor, after initComponents creates them, and
 * isValidBeforeSave checks the entity that screenToCurrentObject left in currentObject.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacao;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.TipoMovimento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the operation natures (sale, purchase, return, transfer...): description, whether
 * it is an entry or an exit, the fiscal document model it issues and the stock movement type. A
 * nature is offered to the companies in its list; a new one is given to the logged company.
 */
public class NaturezaOperacaoFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkPermitirInfSerieNota;
    private ContatoComboBox cmbEntradaSaida;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricaoAuxiliar;
    private ContatoLabel lblEntradaSaida;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlModeloDocFiscal;
    private SearchEntityFrame pnlTipoMovimento;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliar;
    private IdentificadorTextField txtIdentificador;

    public NaturezaOperacaoFrame() {
        initComponents();
        // Must follow initComponents; the search panels look up records through these DAOs, one
        // for document models and one for movement types.
        pnlModeloDocFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloDocFiscal());
        pnlTipoMovimento.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoMovimento.class));
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricaoAuxiliar = new ContatoLabel();
        txtDescricaoAuxiliar = new ContatoTextField();
        lblEntradaSaida = new ContatoLabel();
        cmbEntradaSaida = new ContatoComboBox(EnumConstEntSaida.values());
        chkPermitirInfSerieNota = new ContatoCheckBox();
        pnlModeloDocFiscal = new SearchEntityFrame();
        pnlTipoMovimento = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        // The active flag sits in grid column 1, beside the identifier field.
        add(chkAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 2, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, 2, new Insets(0, 5, 0, 0)));

        lblDescricaoAuxiliar.setText("Descrição Auxiliar");
        add(lblDescricaoAuxiliar, constraints(0, 4, 2, new Insets(3, 5, 0, 0)));
        txtDescricaoAuxiliar.setDocument(new FixedLengthDocument(100));
        txtDescricaoAuxiliar.setMinimumSize(new Dimension(400, 18));
        txtDescricaoAuxiliar.setPreferredSize(new Dimension(400, 18));
        add(txtDescricaoAuxiliar, constraints(0, 5, 2, new Insets(0, 5, 0, 0)));

        lblEntradaSaida.setText("Entrada / Saída");
        add(lblEntradaSaida, constraints(0, 6, 1, new Insets(3, 5, 0, 0)));
        cmbEntradaSaida.setMinimumSize(new Dimension(120, 20));
        cmbEntradaSaida.setPreferredSize(new Dimension(120, 20));
        add(cmbEntradaSaida, constraints(0, 7, 1, new Insets(0, 5, 0, 0)));
        chkPermitirInfSerieNota.setText("Permitir informar a série da nota");
        add(chkPermitirInfSerieNota, constraints(1, 7, 1, new Insets(0, 5, 0, 0)));

        pnlModeloDocFiscal.setBorder(BorderFactory.createTitledBorder("Modelo de Documento Fiscal"));
        add(pnlModeloDocFiscal, constraints(0, 8, 2, new Insets(5, 5, 0, 0)));
        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder("Tipo de Movimento"));
        // Only the last panel carries weight, which pushes everything to the top-left. With no
        // fill set, it keeps its preferred size instead of stretching.
        GridBagConstraints last = constraints(0, 9, 2, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlTipoMovimento, last);
    }

    /**
     * Width is the number of grid columns spanned: 2 for the wide fields, 1 for those sharing a
     * row.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        NaturezaOperacao vo = (NaturezaOperacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtDescricaoAuxiliar.setText(vo.getDescricaoAuxiliar());
            // Cleared first so that a stored code matching no constant, or a null one, leaves the
            // combo empty instead of showing the previous record's choice. The loop then selects
            // the constant whose getValue equals the stored code.
            cmbEntradaSaida.setSelectedItem(null);
            for (EnumConstEntSaida e : EnumConstEntSaida.values()) {
                if (vo.getEntradaSaida() != null && e.getValue().equals(vo.getEntradaSaida())) {
                    cmbEntradaSaida.setSelectedItem(e);
                }
            }
            chkPermitirInfSerieNota.setSelectedFlag(vo.getPermitirInfSerieNota());
            pnlModeloDocFiscal.setAndShowCurrentObject(vo.getModeloDocFiscal());
            pnlTipoMovimento.setAndShowCurrentObject(vo.getTipoMovimento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded entity so an update keeps its other fields; a new one is built
        // otherwise.
        NaturezaOperacao vo = currentObject instanceof NaturezaOperacao ? (NaturezaOperacao) currentObject : new NaturezaOperacao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The description is stored upper-cased, while the auxiliary description is kept exactly
        // as typed.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setDescricaoAuxiliar(txtDescricaoAuxiliar.getText());
        EnumConstEntSaida entSai = (EnumConstEntSaida) cmbEntradaSaida.getSelectedItem();
        // With nothing selected, the code is stored as null, which isValidBeforeSave rejects.
        vo.setEntradaSaida(entSai != null ? entSai.getValue() : null);
        vo.setPermitirInfSerieNota(chkPermitirInfSerieNota.isSelectedFlag());
        vo.setModeloDocFiscal((ModeloDocFiscal) pnlModeloDocFiscal.getCurrentObject());
        vo.setTipoMovimento((TipoMovimento) pnlTipoMovimento.getCurrentObject());
        // Only a nature with no company links, null or empty, gets one, and that link is to the
        // logged company. Existing links are left as they are, so editing never adds the current
        // company.
        if (vo.getEmpresas() == null || vo.getEmpresas().isEmpty()) {
            NaturezaOperacaoEmpresa empresa = new NaturezaOperacaoEmpresa();
            empresa.setEmpresa(StaticObjects.getLogedEmpresa());
            // The link points at the nature and sits in the nature's list, so both sides are set
            // before save.
            empresa.setNaturezaOperacao(vo);
            List<NaturezaOperacaoEmpresa> empresas = new ArrayList<>();
            empresas.add(empresa);
            vo.setEmpresas(empresas);
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlModeloDocFiscal.clearScreen();
        pnlTipoMovimento.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New natures start active and as an exit (SAIDA).
        chkAtivo.setSelected(true);
        cmbEntradaSaida.setSelectedItem(EnumConstEntSaida.SAIDA);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the description, then the entry/exit code, then the document model, stopping at
        // the first gap and focusing its field. The movement type is not required.
        NaturezaOperacao vo = (NaturezaOperacao) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getEntradaSaida() == null) {
            DialogsHelper.showError("Informe se a Natureza de Operação é de Entrada ou Saída!");
            cmbEntradaSaida.requestFocus();
            return false;
        }
        if (vo.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal!");
            pnlModeloDocFiscal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, not the identifier.
        txtDescricao.requestFocus();
    }
}
