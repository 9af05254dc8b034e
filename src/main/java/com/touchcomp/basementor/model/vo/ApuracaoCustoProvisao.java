/*
 * Maps APURACAO_CUSTO_PROVISAO, a header row tied to one empresa and one periodo that owns a list
 * of ItemCustoMensalColaborador rows. The children hold the foreign key through their
 * apuracaoCusto field. Persist, merge and remove on the header cascade to them, and an item taken
 * out of itensCusto has its row deleted. A Timestamp version column guards concurrent updates,
 * while equals, hashCode and toString rely only on the generated identificador.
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
@Table(name = "APURACAO_CUSTO_PROVISAO")
public class ApuracaoCustoProvisao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_CUSTO_PROVISAO")
    @SequenceGenerator(name = "GEN_APURACAO_CUSTO_PROVISAO", sequenceName = "GEN_APURACAO_CUSTO_PROVISAO", allocationSize = 1)
    @Column(name = "ID_APURACAO_CUSTO_PROVISAO")
    private Long identificador;

    /**
     * Used for optimistic locking: the provider advances this timestamp on each update and rejects
     * an update whose loaded value no longer matches the row. A value set through
     * setDataAtualizacao becomes the one that next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Kept with time of day, unlike periodo.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Because of mappedBy, the child's apuracaoCusto field owns the link. An item added here is
     * written with this header's key only if its apuracaoCusto also points to this instance. The
     * list starts empty, so callers can add to it without a null check.
     */
    @OneToMany(mappedBy = "apuracaoCusto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCustoMensalColaborador> itensCusto = new ArrayList<>();

    /**
     * TemporalType.DATE keeps only the day, and any time part is dropped on write.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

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

    public List<ItemCustoMensalColaborador> getItensCusto() {
        return itensCusto;
    }

    public void setItensCusto(List<ItemCustoMensalColaborador> itensCusto) {
        this.itensCusto = itensCusto;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by key only, and requires this side's key to be non-null. An unsaved header
        // equals nothing but itself.
        if (!(obj instanceof ApuracaoCustoProvisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCustoProvisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the identificador is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
