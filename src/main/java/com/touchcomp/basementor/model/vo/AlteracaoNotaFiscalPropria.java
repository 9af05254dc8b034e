/*
 * Maps ALTER_NOTA_FISCAL_PROPRIA as a JPA entity that attaches a free-text observacao, an Empresa
 * and a Usuario to one NotaFiscalPropria. The provider assigns identificador from a sequence and
 * uses dataAtualizacao for optimistic locking, while dataCadastro is left to callers; equals and
 * hashCode depend on the id alone.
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
@Table(name = "ALTER_NOTA_FISCAL_PROPRIA")
public class AlteracaoNotaFiscalPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ALTER_NOTA_FISCAL_PROPRIA")
    @SequenceGenerator(name = "GEN_ALTER_NOTA_FISCAL_PROPRIA", sequenceName = "GEN_ALTER_NOTA_FISCAL_PROPRIA", allocationSize = 1)
    @Column(name = "ID_ALTER_NOTA_FISCAL_PROPRIA")
    private Long identificador;

    /**
     * Version stamp: updated by the provider on every write and compared first, so an update from
     * an outdated copy fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Plain timestamp column with no automatic fill; it stays null unless a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link to the note; read it inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Large-object column, so observacao is not limited to a normal VARCHAR length.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before the first save the id is null and this returns false for anything but the same
        // reference.
        if (!(obj instanceof AlteracaoNotaFiscalPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((AlteracaoNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved object, then the id's hash, so don't keep one in a hash collection
        // across its first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
