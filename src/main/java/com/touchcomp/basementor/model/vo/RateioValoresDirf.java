/*
 * Persists a RATEIO_VALORES_DIRF row tied to an Empresa and a period date, and owns two child
 * lists, CadastroRateioPensaoAlimenticia and CadastroRateioValorPlanoSaude, whose rows point back
 * here through a rateioValoresDirf field. Persisting, merging or removing this row carries over to
 * both lists by cascade, and a child taken out of either list is deleted as an orphan. A @Version
 * timestamp checks concurrent updates. Equality, hashing and toString rest only on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "RATEIO_VALORES_DIRF")
public class RateioValoresDirf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RATEIO_VALORES_DIRF")
    @SequenceGenerator(name = "GEN_RATEIO_VALORES_DIRF", sequenceName = "GEN_RATEIO_VALORES_DIRF", allocationSize = 1)
    @Column(name = "ID_RATEIO_VALORES_DIRF")
    private Long identificador;

    /**
     * The provider sets this value and checks it on each update. An update made from a copy that
     * holds an older timestamp fails with an optimistic-lock error instead of overwriting newer
     * data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored as a full timestamp, unlike periodoApuracao below, which keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Loaded lazily from ID_EMPRESA on first access, so reading it needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * TemporalType.DATE keeps only the day. For example, a value set at 14:30 is read back with no
     * time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoApuracao;

    /**
     * mappedBy puts the foreign key under the child's rateioValoresDirf field. A child added here
     * without that field set to this object is saved with no link back.
     */
    @OneToMany(mappedBy = "rateioValoresDirf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CadastroRateioPensaoAlimenticia> valoresPensao = new ArrayList<>();

    /**
     * Same ownership, cascade and orphan-removal rules as valoresPensao, with the back reference
     * in CadastroRateioValorPlanoSaude.
     */
    @OneToMany(mappedBy = "rateioValoresDirf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CadastroRateioValorPlanoSaude> valoresPlanoSaude = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public List<CadastroRateioPensaoAlimenticia> getValoresPensao() {
        return valoresPensao;
    }

    /**
     * Stores the given list reference as is, with no copy. The provider then tracks that list for
     * cascades and orphans.
     */
    public void setValoresPensao(List<CadastroRateioPensaoAlimenticia> valoresPensao) {
        this.valoresPensao = valoresPensao;
    }

    public List<CadastroRateioValorPlanoSaude> getValoresPlanoSaude() {
        return valoresPlanoSaude;
    }

    public void setValoresPlanoSaude(List<CadastroRateioValorPlanoSaude> valoresPlanoSaude) {
        this.valoresPlanoSaude = valoresPlanoSaude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every other object unequal, including another unsaved
        // RateioValoresDirf.
        if (!(obj instanceof RateioValoresDirf) || identificador == null) {
            return false;
        }
        return identificador.equals(((RateioValoresDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until identificador is assigned, then follows the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
