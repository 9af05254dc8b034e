/*
 * Maps one row of ADICIONAIS_CONTRATO_LOCACAO as a JPA entity. It holds start and end timestamps,
 * start and end km readings, a km total and free text, plus lazy links to a ContratoLocacao, a
 * Pessoa and a Veiculo. The provider assigns identificador from a sequence on persist and
 * maintains dataAtualizacao for optimistic locking. Every other field is plain state set through
 * the accessors. equals, hashCode and toString depend on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ADICIONAIS_CONTRATO_LOCACAO")
public class AdicionaisContratoLocacao implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 fetches one sequence value per insert instead of reserving a block in
     * memory, and identificador stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADICIONAIS_CONTRATO_LOCACAO")
    @SequenceGenerator(name = "GEN_ADICIONAIS_CONTRATO_LOCACAO", sequenceName = "GEN_ADICIONAIS_CONTRATO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_ADICIONAIS_CONTRATO_LOCACAO")
    private Long identificador;

    /**
     * The contract row is loaded only on first access, which needs an open persistence context at
     * that moment; the foreign key sits in this table's ID_CONTRATO_LOCACAO column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

    /**
     * The provider sets this version column on each write and checks it on update, so saving a
     * copy loaded before another transaction's change fails instead of overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    private Double kmFinal;

    private Double kmInicial;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Stored as given: nothing here computes it from kmInicial and kmFinal, so readings of 100 and
     * 150 do not yield 50 unless a caller sets it.
     */
    private Double totalKM;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Double getKmFinal() {
        return kmFinal;
    }

    public void setKmFinal(Double kmFinal) {
        this.kmFinal = kmFinal;
    }

    public Double getKmInicial() {
        return kmInicial;
    }

    public void setKmInicial(Double kmInicial) {
        this.kmInicial = kmInicial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getTotalKM() {
        return totalKM;
    }

    public void setTotalKM(Double totalKM) {
        this.totalKM = totalKM;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes an unsaved instance equal only to itself; the other side's id is read
        // through its getter so that a lazily loaded proxy can supply it.
        if (!(obj instanceof AdicionaisContratoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((AdicionaisContratoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash changes when persist assigns the id; an instance
        // added to a HashSet before persist is then not found there.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before persist and the id as text afterwards.
        return String.valueOf(identificador);
    }
}
