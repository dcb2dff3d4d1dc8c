<html><head><meta charset="utf-8"><title>意见反馈</title></head>
<body><h3>意见反馈</h3><form method="post"><textarea name="content"></textarea><button>提交</button></form></body></html>
