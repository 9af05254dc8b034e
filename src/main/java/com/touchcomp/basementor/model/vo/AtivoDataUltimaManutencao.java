/*
 * Persists one row of ATIVO_DATA_ULTIMA_MANUT that ties an Equipamento (ativo) to a
 * last-maintenance date, together with its Empresa, its PlanoManutencaoAtivo and several numeric
 * values. JPA fills the fields from the annotations, and callers read and write them through plain
 * accessors. No method derives or checks a value. Identity rests only on the sequence-generated
 * identificador, which equals, hashCode and toString all use.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ATIVO_DATA_ULTIMA_MANUT")
public class AtivoDataUltimaManutencao implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_ATIVO_DATA_ULTIMA_MANUT. With allocationSize 1, each insert
     * takes one sequence value instead of a cached block. The field stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATIVO_DATA_ULTIMA_MANUT")
    @SequenceGenerator(name = "GEN_ATIVO_DATA_ULTIMA_MANUT", sequenceName = "GEN_ATIVO_DATA_ULTIMA_MANUT", allocationSize = 1)
    @Column(name = "ID_ATIVO_DATA_ULTIMA_MANUT")
    private Long identificador;

    /**
     * Loaded lazily, so the Equipamento is read only on first access, and that access needs an
     * open persistence context; empresa and planoManutencaoAtivo below work the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set here is lost on save,
     * unlike dataCadastro, which keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataUltimaManutencao;

    private Short lock;

    private Long numeroColetaGerada;

    private Integer valorAcumulado;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    private Integer valorUltimaManutencao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Date getDataUltimaManutencao() {
        return dataUltimaManutencao;
    }

    public void setDataUltimaManutencao(Date dataUltimaManutencao) {
        this.dataUltimaManutencao = dataUltimaManutencao;
    }

    public Short getLock() {
        return lock;
    }

    public void setLock(Short lock) {
        this.lock = lock;
    }

    public Long getNumeroColetaGerada() {
        return numeroColetaGerada;
    }

    public void setNumeroColetaGerada(Long numeroColetaGerada) {
        this.numeroColetaGerada = numeroColetaGerada;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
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

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    public Integer getValorUltimaManutencao() {
        return valorUltimaManutencao;
    }

    public void setValorUltimaManutencao(Integer valorUltimaManutencao) {
        this.valorUltimaManutencao = valorUltimaManutencao;
    }

    /**
     * Two instances match only when both carry the same non-null identificador. An unsaved
     * instance with a null id equals only itself, so two new rows never compare equal even when
     * every field is the same.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtivoDataUltimaManutencao) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtivoDataUltimaManutencao) obj).getIdentificador());
    }

    /**
     * Follows identificador and gives 0 while it is null, so an instance's hash changes once it is
     * persisted and receives an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
