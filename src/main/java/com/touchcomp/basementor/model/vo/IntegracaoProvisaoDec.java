/*
 * Maps INTEGRACAO_PROVISAO_DEC, a record for an Empresa over periodoInicial to periodoFinal that
 * owns a list of ProvisaoDec rows. The list is a unidirectional one-to-many. Its foreign key,
 * ID_INTEGRACAO_PROVISAO_DEC, sits in the ProvisaoDec table and is written from this side.
 * Cascading and orphan removal tie each child's lifecycle to this record. dataAtualizacao is the
 * optimistic-lock version, and equality uses identificador alone.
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
@Table(name = "INTEGRACAO_PROVISAO_DEC")
public class IntegracaoProvisaoDec implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value per inserted record.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_PROVISAO_DEC")
    @SequenceGenerator(name = "GEN_INTEGRACAO_PROVISAO_DEC", sequenceName = "GEN_INTEGRACAO_PROVISAO_DEC", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_PROVISAO_DEC")
    private Long identificador;

    /**
     * This is the version attribute. The provider refreshes it on each update and rejects an
     * update whose held value no longer matches the row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps both date and time, while periodoFinal and periodoInicial keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy join on ID_EMPRESA. There is no cascade, so the empresa must already be persistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * DATE storage drops any time of day, and the column name follows the provider's default
     * naming of the field.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinal;

    @Temporal(TemporalType.DATE)
    private Date periodoInicial;

    /**
     * The join column is declared here and not mapped by ProvisaoDec, so Hibernate writes
     * ID_INTEGRACAO_PROVISAO_DEC into the child rows from this list. Removing an item deletes that
     * ProvisaoDec row through orphanRemoval, and removing this record deletes every child.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INTEGRACAO_PROVISAO_DEC")
    private List<ProvisaoDec> provisaoDec = new ArrayList<>();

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

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public List<ProvisaoDec> getProvisaoDec() {
        return provisaoDec;
    }

    public void setProvisaoDec(List<ProvisaoDec> provisaoDec) {
        this.provisaoDec = provisaoDec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this unequal to every other object.
        if (!(obj instanceof IntegracaoProvisaoDec) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoProvisaoDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while unsaved, so the hash changes on the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or "null".
        return String.valueOf(identificador);
    }
}
