/*
 * Maps a ROTEIRO_PRODUCAO row, a described record tied to an Empresa and carrying several Short
 * flags. It parents five cascaded child lists. Four of them (FaseProdutiva, RoteiroProducaoGrCor,
 * RoteiroProducaoTpProdSped and RoteiroProducaoGrupoProdutos) are inverse sides whose children
 * hold a roteiroProducao field with the foreign key. The fifth, FichaTecRoteiroProducao, is joined
 * from this side through ID_ROTEIRO_PRODUCAO. For every list, saving or removing the parent
 * carries over to the children, and dropping a child from a list deletes it. Identity rests on the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ROTEIRO_PRODUCAO")
public class RoteiroProducao implements InterfaceVO, Serializable {

    /**
     * One value per insert is drawn from sequence GEN_ROTEIRO_PRODUCAO, and the field is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTEIRO_PRODUCAO")
    @SequenceGenerator(name = "GEN_ROTEIRO_PRODUCAO", sequenceName = "GEN_ROTEIRO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_ROTEIRO_PRODUCAO")
    private Long identificador;

    /**
     * The description is limited to 250 characters, and it is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Empresa is loaded lazily through ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy makes each FaseProdutiva's roteiroProducao field the owner, so that field must be
     * set on every added phase for its link to be saved.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FaseProdutiva> fasesProdutivas = new ArrayList<>();

    /**
     * This Short is stored as given; nothing in this class reads or interprets it.
     */
    @Column(length = 100)
    private Short naoCalcTempoInfMan;

    /**
     * This is an inverse list like the phases. Its children must reference this instance, and
     * removal from the list deletes them.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RoteiroProducaoGrCor> roteiroProducaoGrCor = new ArrayList<>();

    /**
     * The same rules apply: the child's roteiroProducao field writes the key, and cascade ALL plus
     * orphan removal tie the children's lifetime to this record.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RoteiroProducaoTpProdSped> tiposProducaoSped = new ArrayList<>();

    /**
     * Without mappedBy, this entity writes ID_ROTEIRO_PRODUCAO on the FichaTecRoteiroProducao
     * rows. Adding to this list is enough to link a row, and removing one deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private List<FichaTecRoteiroProducao> fichasTecnicas = new ArrayList<>();

    /**
     * A nullable Short flag. This class sets no default, so a new instance holds null until a
     * value is set.
     */
    private Short ativo;

    /**
     * Both date and time are kept. The field is not filled here, so the caller provides it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Another nullable Short, stored without any check in this class.
     */
    private Short dividirTempoNrGrades;

    /**
     * This is an inverse list. RoteiroProducaoGrupoProdutos.roteiroProducao holds the key, and the
     * children cascade with and are orphan-deleted from this list.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RoteiroProducaoGrupoProdutos> grupoProdutos = new ArrayList<>();

    /**
     * A nullable Short. Nothing here keeps only one record marked, so any such rule must be
     * enforced elsewhere.
     */
    private Short principal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FaseProdutiva> getFasesProdutivas() {
        return fasesProdutivas;
    }

    /**
     * This replaces the managed list reference. All list getters here return the fields
     * themselves, so edits through them reach cascade and orphan removal.
     */
    public void setFasesProdutivas(List<FaseProdutiva> fasesProdutivas) {
        this.fasesProdutivas = fasesProdutivas;
    }

    public Short getNaoCalcTempoInfMan() {
        return naoCalcTempoInfMan;
    }

    public void setNaoCalcTempoInfMan(Short naoCalcTempoInfMan) {
        this.naoCalcTempoInfMan = naoCalcTempoInfMan;
    }

    public List<RoteiroProducaoGrCor> getRoteiroProducaoGrCor() {
        return roteiroProducaoGrCor;
    }

    public void setRoteiroProducaoGrCor(List<RoteiroProducaoGrCor> roteiroProducaoGrCor) {
        this.roteiroProducaoGrCor = roteiroProducaoGrCor;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDividirTempoNrGrades() {
        return dividirTempoNrGrades;
    }

    public void setDividirTempoNrGrades(Short dividirTempoNrGrades) {
        this.dividirTempoNrGrades = dividirTempoNrGrades;
    }

    public List<RoteiroProducaoGrupoProdutos> getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(List<RoteiroProducaoGrupoProdutos> grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public List<RoteiroProducaoTpProdSped> getTiposProducaoSped() {
        return tiposProducaoSped;
    }

    public void setTiposProducaoSped(List<RoteiroProducaoTpProdSped> tiposProducaoSped) {
        this.tiposProducaoSped = tiposProducaoSped;
    }

    public List<FichaTecRoteiroProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecRoteiroProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved ones compare by the Long id, so copies
        // with id 3 from two sessions are equal.
        if (!(obj instanceof RoteiroProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((RoteiroProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 for a null id and the Long hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or null if unset.
        return descricao;
    }
}
