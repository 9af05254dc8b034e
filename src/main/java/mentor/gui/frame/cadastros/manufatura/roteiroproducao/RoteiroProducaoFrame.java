package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * A production route (RoteiroProducao): description, product group, whether the time is divided
 * by the number of grades, active flag. The productive phases and the grades of the route are
 * kept with it; the individual report prints the route shown here.
 */
public class RoteiroProducaoFrame extends BasePanel {

    private List<FaseProdutiva> fasesProdutivas = new ArrayList<>();
    private List<RoteiroProducaoGrCor> roteiroProducaoGrCor = new ArrayList<>();
    private Short naoCalcTempoInfMan;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcDividirTempoNrGrades;
    private SearchEntityFrame pnlGrupoProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public RoteiroProducaoFrame() {
        initComponents();
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        chcDividirTempoNrGrades = new ContatoCheckBox();
        pnlGrupoProdutos = new SearchEntityFrame();

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 1));
        add(txtIdentificador, c(0, 1, 1));
        add(txtDataCadastro, c(1, 1, 1));
        add(txtEmpresa, c(2, 1, 1));
        chcAtivo.setText("Ativo");
        add(chcAtivo, c(3, 1, 1));
        add(label("Descrição"), c(0, 2, 1));
        txtDescricao.setColumns(50);
        add(txtDescricao, c(0, 3, 4));
        chcDividirTempoNrGrades.setText("Dividir o tempo pelo número de grades");
        add(chcDividirTempoNrGrades, c(0, 4, 4));
        pnlGrupoProdutos.setBorder(BorderFactory.createTitledBorder("Grupo de Produtos"));
        GridBagConstraints last = c(0, 5, 4);
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlGrupoProdutos, last);
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    private GridBagConstraints c(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcDividirTempoNrGrades.setSelectedFlag(vo.getDividirTempoNrGrades());
            pnlGrupoProdutos.setAndShowCurrentObject(vo.getGrupoProdutos());
            fasesProdutivas = vo.getFasesProdutivas();
            roteiroProducaoGrCor = vo.getRoteiroProducaoGrCor();
            naoCalcTempoInfMan = vo.getNaoCalcTempoInfMan();
        }
    }

    @Override
    public void screenToCurrentObject() {
        RoteiroProducao vo = new RoteiroProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDividirTempoNrGrades(chcDividirTempoNrGrades.isSelectedFlag());
        vo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
        vo.setNaoCalcTempoInfMan(naoCalcTempoInfMan);
        fasesProdutivas.forEach(f -> f.setRoteiroProducao(vo));
        roteiroProducaoGrCor.forEach(g -> g.setRoteiroProducao(vo));
        vo.setFasesProdutivas(fasesProdutivas);
        vo.setRoteiroProducaoGrCor(roteiroProducaoGrCor);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlGrupoProdutos.clearScreen();
        fasesProdutivas = new ArrayList<>();
        roteiroProducaoGrCor = new ArrayList<>();
        naoCalcTempoInfMan = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRoteiroProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
