/*
 * Stores one guide setup for an Empresa: a due day, a Pessoa, a PlanoConta, a PlanoContaGerencial
 * and a list of ItemEventoGuiaFolha entries. The items are the inverse side, owned through their
 * parametrizacao field, and they follow this row through cascade ALL and orphan removal.
 * Concurrent edits are detected by the version timestamp, and equality and hashing depend only on
 * the generated key.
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
@Table(name = "PARAM_GUIA_EVENTO_FOLHA")
public class ParametrizacaoGuiaEventoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_GUIA_EVENTO_FOLHA")
    @SequenceGenerator(name = "GEN_PARAM_GUIA_EVENTO_FOLHA", sequenceName = "GEN_PARAM_GUIA_EVENTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_PARAM_GUIA_EVENTO_FOLHA")
    private Long identificador;

    /**
     * Checked and replaced by the provider on each update. A stale copy fails with an optimistic
     * lock exception.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Date and time of day are both stored. Callers set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A nullable Short. This class accepts any value, including 0 or negatives, and does not check
     * it against month length.
     */
    private Short diaVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Items must set parametrizacao to this object for ID_PARAM_GUIA_EVENTO_FOLHA to be written.
     * An item dropped from the list is deleted on flush.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEventoGuiaFolha> itemEventoGuia = new ArrayList<>();

    /**
     * Lazily loaded Pessoa in ID_PESSOA. It is optional by JPA default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Its own column, ID_PLANO_CONTA_CONTABIL, so it can be set independently of the managerial
     * account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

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

    public Short getDiaVencimento() {
        return diaVencimento;
    }

    public void setDiaVencimento(Short diaVencimento) {
        this.diaVencimento = diaVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemEventoGuiaFolha> getItemEventoGuia() {
        return itemEventoGuia;
    }

    public void setItemEventoGuia(List<ItemEventoGuiaFolha> itemEventoGuia) {
        this.itemEventoGuia = itemEventoGuia;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means no other instance is equal, even one with identical fields.
        if (!(obj instanceof ParametrizacaoGuiaEventoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoGuiaEventoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
