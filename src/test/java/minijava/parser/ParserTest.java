/*
 * These tests check the MiniJava parser by parsing small sources from strings. They compare either
 * a compact text rendering of the resulting tree or the thrown exception's message against
 * expected strings. Helpers wrap a statement or an expression in a minimal main class and then dig
 * that node back out, so each test writes only the fragment it checks. The cases cover a whole
 * program, error positions, kept blanks and comments, precedence, the dangling else, and the
 * optional parts of class and method declarations.
 */
package minijava.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import minijava.analysis.DepthFirstAdapter;
import minijava.lexer.Lexer;
import minijava.lexer.LexerException;
import minijava.node.AAssignStatement;
import minijava.node.AClassDecl;
import minijava.node.AMainClass;
import minijava.node.AMethodDecl;
import minijava.node.APrintStatement;
import minijava.node.AProgram;
import minijava.node.Node;
import minijava.node.PClassDecl;
import minijava.node.PStatement;
import minijava.node.Start;
import minijava.node.TId;
import minijava.node.Token;

import org.junit.Test;

public class ParserTest
{
  /**
   * This is a minimal valid main class with an empty block, placed before the classes in tests
   * that look only at the class declarations after it.
   */
  private static final String MAIN = "class M { public static void main(String[] a) { {} } }";

  private static Parser parser(String source)
  {
    // A fresh parser is built per source, so the ignoredTokens read after a parse belong to that
    // parse alone.
    return new Parser(new Lexer(new PushbackReader(new StringReader(source), 1024)));
  }

  private static Start parse(String source) throws Exception
  {
    return parser(source).parse();
  }

  private static AProgram program(String source) throws Exception
  {
    return (AProgram) parse(source).getPProgram();
  }

  /** The statement standing alone in the body of a main class. */
  private static PStatement mainStatement(String body) throws Exception
  {
    // The body must be exactly one statement, because the main class holds a single statement; the
    // casts fail for anything else.
    return ((AMainClass) program("class M { public static void main(String[] a) { " + body + " } }")
        .getMainClass()).getStatement();
  }

  private static String statement(String body) throws Exception
  {
    return tree(mainStatement(body));
  }

  private static String exp(String exp) throws Exception
  {
    // The expression is wrapped in a print statement and read back through getExp, so the
    // rendering starts at the expression's own node.
    return tree(((APrintStatement) mainStatement("System.out.println(" + exp + ");")).getExp());
  }

  /**
   * Rendering uses List.toString, for example [ , // end]. A null argument throws in the loop, so
   * tests check absent entries with assertNull instead.
   */
  private static String texts(Object tokens)
  {
    List<String> texts = new ArrayList<String>();
    for(Object token : (List<?>) tokens)
    {
      texts.add(((Token) token).getText());
    }
    return texts.toString();
  }

  /** Writes a tree as Class(children ...), each token as its text and each AIdentifierExp as its name. */
  private static String tree(Node node)
  {
    StringBuilder out = new StringBuilder();
    node.apply(new DepthFirstAdapter()
    {
      @Override
      public void defaultIn(Node n)
      {
        out.append(n.getClass().getSimpleName()).append('(');
      }

      @Override
      public void defaultOut(Node n)
      {
        // This drops the separator space written by the last child and then closes the node with
        // its own trailing space.
        out.setLength(out.length() - 1);
        out.append(") ");
      }

      @Override
      public void defaultCase(Node n)
      {
        // Tokens give only their text, so tokens the tree keeps, such as if, while, new or [,
        // appear among a node's children.
        out.append(((Token) n).getText()).append(' ');
      }
    });
    // After trimming the final space, each identifier expression collapses to its bare name. For
    // example, AAndExp(AIdentifierExp(a) && AIdentifierExp(b)) becomes AAndExp(a && b).
    return out.toString().trim().replaceAll("AIdentifierExp\\((\\w+)\\)", "$1");
  }

  @Test
  public void parsesAProgramIntoItsTree() throws Exception
  {
    AProgram program = program(
        "class Main { public static void main(String[] args) { System.out.println(new Box().fill(3, true, this)); } }\n"
        + "class Shape { int size; }\n"
        + "class Box extends Shape {\n"
        + "  int[] items; boolean full; Shape next;\n"
        + "  public int fill(int n, boolean b, Shape s) {\n"
        + "    int i;\n"
        + "    items = new int[n];\n"
        + "    while (i < items.length) { items[i] = (n); i = i + 1; }\n"
        + "    if (b) full = false; else {}\n"
        + "    return items[0];\n"
        + "  }\n"
        + "}\n");
    // Braces around class bodies, parentheses, commas, semicolons and the class and return
    // keywords are absent from the expected tree. By contrast, while, if, new, < and [ stay.
    // Because the parenthesised (n) leaves only n, grouping leaves no node behind.
    assertEquals("AProgram(AMainClass(Main args APrintStatement(System.out.println ACallExp("
        + "ANewObjectExp(Box) fill AIntegerLiteralExp(3) ATrueExp(true) AThisExp(this)))) "
        + "AClassDecl(Shape AVarDecl(AIntType(int) size)) "
        + "AClassDecl(Box Shape AVarDecl(AArrayType(int) items) AVarDecl(ABooleanType(boolean) full) "
        + "AVarDecl(AObjectType(Shape) next) "
        + "AMethodDecl(AIntType(int) fill AFormal(AIntType(int) n) AFormal(ABooleanType(boolean) b) "
        + "AFormal(AObjectType(Shape) s) AVarDecl(AIntType(int) i) "
        + "AAssignStatement(items ANewArrayExp(new n)) "
        + "AWhileStatement(while ALessThanExp(i < AArrayLengthExp(items length)) "
        + "ABlockStatement({ AArrayAssignStatement(items i n) "
        + "AAssignStatement(i APlusExp(i + AIntegerLiteralExp(1))))) "
        + "AIfStatement(if b AAssignStatement(full AFalseExp(false)) ABlockStatement({)) "
        + "AArrayLookupExp(items [ AIntegerLiteralExp(0)))))", tree(program));
  }

  @Test
  public void reportsASyntaxErrorWithItsTokenAndPosition()
  {
    ParserException e = assertThrows(ParserException.class,
        () -> parse("class M {\n  public static void main(String[] a) { x = ; } }"));
    assertEquals(";", e.getToken().getText());
    assertEquals("[2,45] expecting: 'true', 'false', 'this', 'new', '(', '!', id, integer literal",
        e.getMessage());
    // An empty source fails at [1,1], since a program must begin with the class keyword.
    assertEquals("[1,1] expecting: 'class'", assertThrows(ParserException.class, () -> parse("")).getMessage());
  }

  @Test
  public void reportsALexicalError()
  {
    assertEquals("[2,3] Unknown token: #",
        assertThrows(LexerException.class, () -> parse("class M {\n  # }")).getMessage());
  }

  @Test
  public void keepsTheBlanksAndCommentsBeforeEachToken() throws Exception
  {
    Parser parser = parser("class /** name **/ M{public static void main(String[]a){// body\nx=1;}} // end");
    Start start = parser.parse();
    AMainClass main = (AMainClass) ((AProgram) start.getPProgram()).getMainClass();
    // ignoredTokens maps a token to the blanks and comments just before it. M has a space, the doc
    // comment and another space. The arg name a follows ] directly and so has no entry.
    assertEquals("[ , /** name **/,  ]", texts(parser.ignoredTokens.getIn(main.getName())));
    assertNull(parser.ignoredTokens.getIn(main.getArgName()));
    TId x = ((AAssignStatement) main.getStatement()).getId();
    // The line comment's text stops before the newline, which becomes a separate ignored token.
    assertEquals("[// body, \n]", texts(parser.ignoredTokens.getIn(x)));
    // Trailing blanks and comments after the last brace attach to the EOF token.
    assertEquals("[ , // end]", texts(parser.ignoredTokens.getIn(start.getEOF())));
  }

  @Test
  public void bindsOperatorsByPrecedenceAndFromTheLeft() throws Exception
  {
    // Binding runs from loosest to tightest as &&, ==, <, + and -, *, then !. The second case
    // writes the operators in reverse order and gets the mirrored tree.
    assertEquals("AAndExp(a && AEqualExp(b == ALessThanExp(c < APlusExp(d + ATimesExp(e * ANotExp(! f))))))",
        exp("a && b == c < d + e * !f"));
    assertEquals("AAndExp(AEqualExp(ALessThanExp(AMinusExp(ATimesExp(ANotExp(! a) * b) - c) < d) == e) && f)",
        exp("!a * b - c < d == e && f"));
    // Each binary level groups from the left, for example (a && b) && c.
    assertEquals("AAndExp(AAndExp(a && b) && c)", exp("a && b && c"));
    assertEquals("AEqualExp(AEqualExp(a == b) == c)", exp("a == b == c"));
    assertEquals("ALessThanExp(ALessThanExp(a < b) < c)", exp("a < b < c"));
    assertEquals("APlusExp(AMinusExp(a - b) + c)", exp("a - b + c"));
    assertEquals("ATimesExp(ATimesExp(a * b) * c)", exp("a * b * c"));
    assertEquals("ATimesExp(a * APlusExp(b + c))", exp("a * (b + c)"));
    // Call, index and .length chain left to right and bind tighter than !, giving
    // !(((a.f())[0]).length). A call with no arguments keeps just its target and name.
    assertEquals("ANotExp(! AArrayLengthExp(AArrayLookupExp(ACallExp(a f) [ AIntegerLiteralExp(0)) length))",
        exp("!a.f()[0].length"));
  }

  @Test
  public void givesAnElseToTheNearestIf() throws Exception
  {
    String x1 = "AAssignStatement(x AIntegerLiteralExp(1))";
    String x2 = "AAssignStatement(x AIntegerLiteralExp(2))";
    String x3 = "AAssignStatement(x AIntegerLiteralExp(3))";
    // The dangling else goes to the nearest if, here the inner if (b).
    assertEquals("AIfStatement(if a AIfStatement(if b " + x1 + " " + x2 + "))",
        statement("if (a) if (b) x = 1; else x = 2;"));
    // With two elses, the first closes the inner if and the second belongs to the outer one.
    assertEquals("AIfStatement(if a AIfStatement(if b " + x1 + " " + x2 + ") AWhileStatement(while c " + x3 + "))",
        statement("if (a) if (b) x = 1; else x = 2; else while (c) x = 3;"));
    // The while body ends at x = 1;, and since a while takes no else, the else belongs to the if
    // around it.
    assertEquals("AIfStatement(if a AWhileStatement(while b " + x1 + ") " + x2 + ")",
        statement("if (a) while (b) x = 1; else x = 2;"));
  }

  @Test
  public void parsesTheEightShapesOfAClassAndTheFourOfAMethod() throws Exception
  {
    String vars = "int v; int w;";
    String methods = "public int m() { return 0; } public int n() { return 1; }";
    // Classes A to H cover every mix of an extends clause, fields and methods. K covers methods
    // with and without locals and statements before the return. S is never declared, which does
    // not stop the parse.
    AProgram program = program(MAIN
        + "class A { } class B { " + vars + " } class C { " + methods + " } class D { " + vars + methods + " }"
        + "class E extends S { } class F extends S { " + vars + " } class G extends S { " + methods + " }"
        + "class H extends S { " + vars + methods + " }"
        + "class K { public int m() { return 0; } public int m() { " + vars + " return 0; }"
        + " public int m() { x = 1; y = 2; return 0; } public int m() { " + vars + " x = 1; y = 2; return 0; } }");
    String v = "AVarDecl(AIntType(int) v) AVarDecl(AIntType(int) w)";
    String m = "AMethodDecl(AIntType(int) m AIntegerLiteralExp(0)) AMethodDecl(AIntType(int) n AIntegerLiteralExp(1))";
    String s = "AAssignStatement(x AIntegerLiteralExp(1)) AAssignStatement(y AIntegerLiteralExp(2))";
    List<String> classes = new ArrayList<String>();
    for(PClassDecl decl : program.getClassDecl())
    {
      classes.add(tree(decl));
    }
    assertEquals(Arrays.asList("AClassDecl(A)", "AClassDecl(B " + v + ")", "AClassDecl(C " + m + ")",
        "AClassDecl(D " + v + " " + m + ")", "AClassDecl(E S)", "AClassDecl(F S " + v + ")",
        "AClassDecl(G S " + m + ")", "AClassDecl(H S " + v + " " + m + ")",
        "AClassDecl(K AMethodDecl(AIntType(int) m AIntegerLiteralExp(0)) "
            + "AMethodDecl(AIntType(int) m " + v + " AIntegerLiteralExp(0)) "
            + "AMethodDecl(AIntType(int) m " + s + " AIntegerLiteralExp(0)) "
            + "AMethodDecl(AIntType(int) m " + v + " " + s + " AIntegerLiteralExp(0)))"), classes);
  }

  @Test
  public void readsFormalAndArgumentListsOfOneOrNoItem() throws Exception
  {
    AProgram program = program(MAIN
        + "class C { public int m(int p) { return this.m(); } }");
    // A single formal and an empty argument list both parse, and the call keeps only its target
    // and name.
    assertEquals("AMethodDecl(AIntType(int) m AFormal(AIntType(int) p) ACallExp(AThisExp(this) m))",
        tree(((AClassDecl) program.getClassDecl().getFirst()).getMethodDecl().getFirst()));
    assertEquals("ACallExp(a f b)", exp("a.f(b)"));
  }

  @Test
  public void tellsKeywordsFromIdentifiersThatBeginWithThem() throws Exception
  {
    // iffy begins with if and length_2 begins with length, yet both render as bare names. This
    // shows they lexed as identifiers rather than as a keyword followed by more text.
    assertEquals("ALessThanExp(iffy < AArrayLengthExp(length_2 length))", exp("iffy < length_2.length"));
  }
}
