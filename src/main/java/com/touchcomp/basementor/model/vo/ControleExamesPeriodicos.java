/*
 * JPA entity for table CONTROLE_EXAMES_PERIODICOS pairing an Empresa and an ExamePeriodo with a
 * list of ItemControleExamesFuncao rows. This side owns the foreign key
 * ID_CONTROLE_EXAMES_PERIODICOS in the item table and cascades every operation to the items. An
 * @Version timestamp guards updates, and the generated identificador defines equality.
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
@Table(name = "CONTROLE_EXAMES_PERIODICOS")
public class ControleExamesPeriodicos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_EXAMES_PERIODICOS")
    @SequenceGenerator(name = "GEN_CONTROLE_EXAMES_PERIODICOS", sequenceName = "GEN_CONTROLE_EXAMES_PERIODICOS", allocationSize = 1)
    @Column(name = "ID_CONTROLE_EXAMES_PERIODICOS")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The field is named exame but holds an ExamePeriodo, joined through ID_EXAME and loaded
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXAME")
    private ExamePeriodo exame;

    /**
     * With no mappedBy, the provider writes ID_CONTROLE_EXAMES_PERIODICOS on each item from this
     * list itself, so items need no back-reference. Removing an item from the list deletes its row
     * through orphanRemoval, and removing the parent removes all items.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CONTROLE_EXAMES_PERIODICOS")
    private List<ItemControleExamesFuncao> funcoes = new ArrayList<>();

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

    public ExamePeriodo getExame() {
        return exame;
    }

    public void setExame(ExamePeriodo exame) {
        this.exame = exame;
    }

    public List<ItemControleExamesFuncao> getFuncoes() {
        return funcoes;
    }

    /**
     * Swaps in another list instance; the items it holds at flush time are the ones linked to this
     * record.
     */
    public void setFuncoes(List<ItemControleExamesFuncao> funcoes) {
        this.funcoes = funcoes;
    }

    /**
     * Checks for the same reference first, then guards against a null id so unsaved instances
     * never compare equal by value. Otherwise it compares ids, e.g. 12L with 12L gives true.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleExamesPeriodicos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleExamesPeriodicos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
