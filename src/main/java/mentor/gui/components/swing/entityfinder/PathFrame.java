/*
 * Holds sixteen entity classes, one per constant, each tagged by @Resource with the idNodo of a
 * menu node; the class only carries these values and cannot be instantiated.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contatocore.anotations.resource.Resource;

/**
 * Where each entity is registered: one constant per entity, holding its class, with the menu node
 * of the screen that maintains it. A table of those entities offers "Ir para ..." to open the
 * selected rows in that screen; an entity that is not here shows no such option.
 */
public final class PathFrame {

    /**
     * Each constant name is the entity's simple name in upper case with underscores between words,
     * and the constants are kept in alphabetical order. Fields are typed as raw Class, so each
     * value is the entity class itself, not an instance.
     */
    @Resource(idNodo = 477)
    public static final Class AUTORIZACAO_RETIRADA = AutorizacaoRetirada.class;

    @Resource(idNodo = 66)
    public static final Class CADASTRO_NACIONAL_OBRA = CadastroNacionalObra.class;

    @Resource(idNodo = 88)
    public static final Class CATEGORIA_PESSOA = CategoriaPessoa.class;

    @Resource(idNodo = 432)
    public static final Class CENTRO_ESTOQUE = CentroEstoque.class;

    @Resource(idNodo = 353)
    public static final Class CLASSIFICACAO_ANALISE_ESTOQUE = ClassificacaoAnaliseEstoque.class;

    /**
     * DiagnosticoOS keeps OS as one word, giving DIAGNOSTICO_OS.
     */
    @Resource(idNodo = 273)
    public static final Class DIAGNOSTICO_OS = DiagnosticoOS.class;

    /**
     * Especie and SubEspecie are separate entities, each with its own idNodo.
     */
    @Resource(idNodo = 211)
    public static final Class ESPECIE = Especie.class;

    @Resource(idNodo = 335)
    public static final Class HORARIO_TRABALHO = HorarioTrabalho.class;

    @Resource(idNodo = 164)
    public static final Class KIT_PRODUTOS = KitProdutos.class;

    @Resource(idNodo = 290)
    public static final Class LOCALIZACAO_ATIVO = LocalizacaoAtivo.class;

    @Resource(idNodo = 108)
    public static final Class POSICAO_TIPO_VEICULO = PosicaoTipoVeiculo.class;

    @Resource(idNodo = 292)
    public static final Class SERVICO_MANUTENCAO = ServicoManutencao.class;

    @Resource(idNodo = 171)
    public static final Class SETOR_EXECUTANTE = SetorExecutante.class;

    @Resource(idNodo = 221)
    public static final Class SUB_ESPECIE = SubEspecie.class;

    @Resource(idNodo = 75)
    public static final Class TIPO_EQUIPAMENTO = TipoEquipamento.class;

    /**
     * The sixteen idNodo values are all distinct, so no node is shared by two entities here; keep
     * that when adding one.
     */
    @Resource(idNodo = 179)
    public static final Class TIPO_PONTO_CONTROLE = TipoPontoControle.class;

    /**
     * Private, so the class is only a holder of static constants.
     */
    private PathFrame() {
    }
}
